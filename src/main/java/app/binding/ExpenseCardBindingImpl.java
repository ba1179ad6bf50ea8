/*
 * Binds a card layout whose variables are only stored. setTitleText and setPresenter save their
 * values without touching mDirtyFlags, and executeBindings clears the flags without writing any
 * view. A pass is therefore scheduled only through invalidateAll, and it changes nothing on
 * screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.viewholder.ExtraItemHolder;

public class ExpenseCardBindingImpl extends ExpenseCardBinding  {

	 /**
	  * Keys are view ids and values are the slots that mapBindings fills. The card goes to slot 1
	  * and the content layout to slot 2, while slot 0 holds the root layout.
	  */
	 public static final SparseIntArray sViewsWithIds =new SparseIntArray();
		static {
						sViewsWithIds.put( 2131296330,1 );
						sViewsWithIds.put( 2131296329,2 );
		}

	    public long mDirtyFlags = -1;

	    public ExpenseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	    }
	    public ExpenseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	        super(bindingComponent, root, 0
						,(LinearLayout) bindings[2]
						,(CardView) bindings[1]
						,(RelativeLayout) bindings[0]
						);
	        // Only the root layout is found by its tag, so only its tag is cleared; the other two
	        // views come from the id map.
	        this.cardLayout.setTag(null);

	        setRootTag(root);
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

	    // Variable id 3 is the title text, 5 the presenter.
	    @Override
	    public boolean setVariable(int variableId, Object variable) {
	        boolean result = true;
	        switch (variableId) {
	             case 3 :
	            	setTitleText((String) variable);
						break;
		               case 5 :
	            	setPresenter((ExtraItemHolder) variable);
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

	    public void setTitleText(String TitleText) {
			 this.mTitleText = TitleText;
		}
	    public void setPresenter(ExtraItemHolder Presenter) {
			 this.mPresenter = Presenter;
		}

		@Override
		public void executeBindings() {
			synchronized(this) {
				mDirtyFlags = 0;
			}
		}
	}
