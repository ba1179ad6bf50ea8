/*
 * Binds a progress bar and an image button to an EmptyMemberHolder presenter. Clicks on the button
 * go through a ClickListenerImpl to onClick, which calls the presenter's onViewClick when one is
 * set. An item change (bit 0x1) or a full rebind (bit 0x4) makes both views visible, and only a
 * full rebind attaches the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import callback.ClickListenerImpl;
import model.ItemModel;
import app.util.ObjectUtils;
import app.viewholder.EmptyMemberHolder;

public class ProgressButtonBindingImpl extends ProgressButtonBinding implements ClickListenerImpl.ClickHandler  {

	 /**
	  * Null because all three views are located by tag; the bindings array has 3 slots, with the
	  * layout at slot 0.
	  */
	 public static final SparseIntArray sViewsWithIds =null;

		public final android.view.View.OnClickListener clickListener;

	    public long mDirtyFlags = -1;

	    public ProgressButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	    }
	    public ProgressButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	        super(bindingComponent, root, 0
						,(ProgressBar) bindings[1]
						,(ImageButton) bindings[2]
						,(RelativeLayout) bindings[0]
						);
	        this.progressBar.setTag(null);

	        this.actionButton.setTag(null);

		this.buttonLayout.setTag(null);

	        setRootTag(root);
			clickListener = new ClickListenerImpl(this, 1);
			invalidateAll();
	    }

	   @Override
	    public boolean hasPendingBindings() {
	        synchronized (this) {
	            if (mDirtyFlags != 0) {
	                return true;
	            }
			return false;
		}
	    }

	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	    // Variable id 3 is the item, 5 the presenter.
	    @Override
	    public boolean setVariable(int variableId, Object variable) {
	        // Returns false for any id other than 3 and 5, so the caller knows the variable was
	        // not applied.
	        boolean result = true;
	        switch (variableId) {
	             case 3 :
	            	ObjectUtils.check(variable);
	            	setItem(null);
						break;
		               case 5 :
	            	setPresenter((EmptyMemberHolder) variable);
				break;
			default:
				result = false;
				break;
	        }
	        return result;
	    }

		@Override
		public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
	    }

	    // The item is not stored; setting it only marks the binding dirty.
	    public void setItem(ItemModel Item) {
			synchronized(this) {
	            mDirtyFlags |= 0x1L;
	        }
	        notifyPropertyChanged(3);
	        super.requestRebind();
		}
	    /**
	     * Sets 0x2, which neither mask in executeBindings includes, so a new presenter changes no
	     * view. onClick picks it up at click time.
	     */
	    public void setPresenter(EmptyMemberHolder Presenter) {
			 this.mPresenter = Presenter;
			synchronized(this) {
	            mDirtyFlags |= 0x2L;
	        }
	        notifyPropertyChanged(5);
	        super.requestRebind();
	    }

	    @Override
		public final void onClick(int sourceId , View callbackArg_0) {
			EmptyMemberHolder presenter = mPresenter;
			boolean presenterJavaLangObjectNull = false;
			presenterJavaLangObjectNull = (presenter) != (null);
			if (presenterJavaLangObjectNull) {
				presenter.onViewClick(callbackArg_0);
			}
		}

	    @Override
		public void executeBindings() {
			long dirtyFlags = 0;
			synchronized(this) {
				dirtyFlags = mDirtyFlags;
				mDirtyFlags = 0;
			}
			// 0x5 covers the item bit and the full-rebind bit. Since 0 is View.VISIBLE, either bit
			// shows both views.
			if ((dirtyFlags & 0x5L) != 0) {
				this.progressBar.setVisibility(0);
				this.actionButton.setVisibility(0);
			}
			// The listener is attached only on a full rebind, and it is the same instance each
			// time.
			if ((dirtyFlags & 0x4L) != 0) {
				this.actionButton.setOnClickListener(this.clickListener);
			}
		}
	}
