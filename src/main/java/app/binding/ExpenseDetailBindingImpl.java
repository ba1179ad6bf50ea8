/*
 * Connects four clickable views of an expense-detail row to an ExpenseViewHolder presenter. Each
 * click listener is a ClickListenerImpl that carries a source id and calls back onClick here.
 * onClick reads the current mPresenter and dispatches by id, and a null presenter makes clicks do
 * nothing. executeBindings attaches the listeners only on the full-rebind bit that invalidateAll
 * sets, and it writes nothing from mExpenseDetails to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData;

import callback.ClickListenerImpl;
import app.viewholder.ExpenseViewHolder;

public class ExpenseDetailBindingImpl extends ExpenseDetailBinding implements ClickListenerImpl.ClickHandler  {

	 /**
	  * Views that have no tag are located by id and placed in slots 5 to 10. The tagged views
	  * occupy slots 0 to 4, for 11 slots in all.
	  */
	 public static final SparseIntArray sViewsWithIds =new SparseIntArray();
		static {
						sViewsWithIds.put( 2131296854,5 );
						sViewsWithIds.put( 2131296605,6 );
						sViewsWithIds.put( 2131296483,7 );
						sViewsWithIds.put( 2131296602,8 );
						sViewsWithIds.put( 2131296349,9 );
						sViewsWithIds.put( 2131296800,10 );
		}

	     /**
	      * These three views exist only in this class, not in the base class. The constructor
	      * assigns them from slots 1, 2 and 4.
	      */
	     public final AppCompatButton editButton;
	     public final AppCompatButton deleteButton;
	     public final LinearLayout shareLayout;

		/**
		 * Each listener is built once per binding, so every full rebind reattaches the same
		 * instances.
		 */
		public final android.view.View.OnClickListener shareClickListener;
		public final android.view.View.OnClickListener editClickListener;
		public final android.view.View.OnClickListener deleteClickListener;
		public final android.view.View.OnClickListener membersClickListener;

	    public long mDirtyFlags = -1;

	    public ExpenseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	    }
	    public ExpenseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	        // Slot 0 is the root layout and slot 3 the members button, and slots 5 to 10 hold the
	        // views from the id map.
	        super(bindingComponent, root, 0
						,(AppCompatImageView) bindings[9]
						,(AppCompatButton) bindings[3]
						,(AppCompatTextView) bindings[7]
						,(AppCompatTextView) bindings[8]
						,(LinearLayout) bindings[6]
						,(LinearLayout) bindings[0]
						,(AppCompatTextView) bindings[10]
						,(TextView) bindings[5]
						);
	        this.membersButton.setTag(null);

	        this.editButton = (AppCompatButton) bindings[1];
	        this.editButton.setTag(null);

	        this.deleteButton = (AppCompatButton) bindings[2];
	        this.deleteButton.setTag(null);

	        this.shareLayout = (LinearLayout) bindings[4];
	        this.shareLayout.setTag(null);

	        this.rootLayout.setTag(null);

	        setRootTag(root);
			// The number given to each listener is the source id onClick switches on: 1 edit, 2
			// delete, 3 members, 4 share. They are created before requestRebind(), so the 0x4 pass
			// never finds them unset.
			shareClickListener = new ClickListenerImpl(this, 4);
			editClickListener = new ClickListenerImpl(this, 1);
			deleteClickListener = new ClickListenerImpl(this, 2);
			membersClickListener = new ClickListenerImpl(this, 3);
			invalidateAll();
	    }

	   @Override
	    public boolean hasPendingBindings() {
	        synchronized (this) {
	            // Stays true until a pass clears the bits, including after setPresenter's 0x2,
	            // even though that bit writes nothing.
	            if (mDirtyFlags != 0) {
	                return true;
	            }
			return false;
		}
	    }

	/**
	 * Sets 4, the only bit executeBindings tests, so each call reattaches all four listeners.
	 */
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	    // Variable id 3 is the expense details, 5 the presenter.
	    @Override
	    public boolean setVariable(int variableId, Object variable) {
	        boolean result = true;
	        switch (variableId) {
	             case 3 :
	            	setExpenseDetails((ExpenseDetailsData) variable);
						break;
		               case 5 :
	            	setPresenter((ExpenseViewHolder) variable);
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

	    /**
	     * Only stores the details: no flag is set and no view reads them in this class.
	     */
	    public void setExpenseDetails(ExpenseDetailsData ExpenseDetails) {
			 this.mExpenseDetails = ExpenseDetails;
		}
	    public void setPresenter(ExpenseViewHolder Presenter) {
			 // Sets bit 0x2, but executeBindings acts only on 0x4. The listeners read mPresenter at click
			 // time, so nothing needs reattaching.
			 this.mPresenter = Presenter;
			synchronized(this) {
	            mDirtyFlags |= 0x2L;
	        }
	        notifyPropertyChanged(5);
	        super.requestRebind();
	    }

	    @Override
		public final void onClick(int sourceId , View callbackArg_0) {
			switch(sourceId) {
				case 1: {
					ExpenseViewHolder presenter = mPresenter;
					boolean presenterJavaLangObjectNull = false;
					presenterJavaLangObjectNull = (presenter) != (null);
					if (presenterJavaLangObjectNull) {
						presenter.openEditScreen(callbackArg_0);
					}
					break;
				}
				case 2: {
					ExpenseViewHolder presenter = mPresenter;
					boolean presenterJavaLangObjectNull = false;
					presenterJavaLangObjectNull = (presenter) != (null);
					if (presenterJavaLangObjectNull) {
						presenter.showDeleteDialog(callbackArg_0);
					}
					break;
				}
				case 3: {
					ExpenseViewHolder presenter = mPresenter;
					boolean presenterJavaLangObjectNull = false;
					presenterJavaLangObjectNull = (presenter) != (null);
					if (presenterJavaLangObjectNull) {
						presenter.toggleMembers(callbackArg_0);
					}
					break;
				}
				case 4: {
					ExpenseViewHolder presenter = mPresenter;
					boolean presenterJavaLangObjectNull = false;
					presenterJavaLangObjectNull = (presenter) != (null);
					if (presenterJavaLangObjectNull) {
						presenter.copyToClipboard(callbackArg_0);
					}
					break;
				}
			}
		}

	    @Override
		public void executeBindings() {
			long dirtyFlags = 0;
			// Taking and clearing the flags under the lock means a bit set during this pass starts
			// another pass.
			synchronized(this) {
				dirtyFlags = mDirtyFlags;
				mDirtyFlags = 0;
			}
			// Listeners are attached only on the full rebind (flag 0x4).
			if ((dirtyFlags & 0x4L) != 0) {
				this.membersButton.setOnClickListener(this.membersClickListener);
				this.editButton.setOnClickListener(this.editClickListener);
				this.deleteButton.setOnClickListener(this.deleteClickListener);
				this.shareLayout.setOnClickListener(this.shareClickListener);
			}
		}
	}
