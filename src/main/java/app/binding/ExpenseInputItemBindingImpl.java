/*
 * Wires the price button of a member row to a MemberPriceHolder presenter. One ClickListenerImpl
 * with source id 1 calls back onClick, which forwards the click to the presenter's showPriceDialog
 * when a presenter is set. executeBindings attaches that listener only on a full rebind. The
 * expense details are stored but never written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;

import callback.ClickListenerImpl;
import app.viewholder.MemberPriceHolder;

public class ExpenseInputItemBindingImpl extends ExpenseInputItemBinding implements ClickListenerImpl.ClickHandler  {

	 /**
	  * Maps view ids to slots 2 to 5, which hold the check box, label, input layout and amount
	  * field. Slots 0 and 1, the row layout and the price button, are found by tag.
	  */
	 public static final SparseIntArray sViewsWithIds =new SparseIntArray();
		static {
						sViewsWithIds.put( 2131296641,2 );
						sViewsWithIds.put( 2131296717,3 );
						sViewsWithIds.put( 2131296716,4 );
						sViewsWithIds.put( 2131296715,5 );
		}

		public final android.view.View.OnClickListener priceClickListener;

	    public long mDirtyFlags = -1;

	    public ExpenseInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	    }
	    public ExpenseInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	        super(bindingComponent, root, 0
						,(AppCompatCheckBox) bindings[2]
						,(View) bindings[1]
						,(CommaSeparatedEditText) bindings[5]
						,(RelativeLayout) bindings[4]
						,(AppCompatTextView) bindings[3]
						,(LinearLayout) bindings[0]
						);
	        this.priceButton.setTag(null);

	        this.rowLayout.setTag(null);

	        setRootTag(root);
			// Created before invalidateAll, so the first pass attaches a non-null listener.
			priceClickListener = new ClickListenerImpl(this, 1);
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
			// Bit 4 is the one executeBindings checks. The presenter's 0x2 only keeps
			// hasPendingBindings true until the next pass.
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
	            	setPresenter((MemberPriceHolder) variable);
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

	    public void setExpenseDetails(ExpenseDetailsData ExpenseDetails) {
			 this.mExpenseDetails = ExpenseDetails;
		}
	    public void setPresenter(MemberPriceHolder Presenter) {
			 this.mPresenter = Presenter;
			synchronized(this) {
	            mDirtyFlags |= 0x2L;
	        }
	        notifyPropertyChanged(5);
	        super.requestRebind();
	    }

	    @Override
		public final void onClick(int sourceId , View callbackArg_0) {
			// The source id is ignored because only one listener exists. The presenter is copied
			// to a local before the null check, so the check and the call see the same object.
			MemberPriceHolder presenter = mPresenter;
			if (presenter != null) {
				presenter.showPriceDialog(callbackArg_0);
			}
		}

	    @Override
		public void executeBindings() {
			long dirtyFlags = 0;
			synchronized(this) {
				// Taking and clearing the flags under the lock lets a bit set during a pass
				// schedule another pass.
				dirtyFlags = mDirtyFlags;
				mDirtyFlags = 0;
			}
			// The listener goes on priceButton, and only on a full rebind. A presenter change
			// needs no reattach because the presenter is read on each click.
			if((dirtyFlags & 0x4L) != 0) {
				this.priceButton.setOnClickListener(this.priceClickListener);
			}
		}
	}
