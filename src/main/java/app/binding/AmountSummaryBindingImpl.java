package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import common.utils.AppUtils;
import model.SummaryModel;

public class AmountSummaryBindingImpl extends AmountSummaryBinding  {

	 public static final SparseIntArray sViewsWithIds =null;

	    /**
	     * Starts with every bit set, so q() reports pending work before the first pass. Bit 0x1
	     * marks a new summary model and 0x2 a full rebind.
	     */
	    public long mDirtyFlags = -1;

	    public AmountSummaryBindingImpl(e0.e_2 bindingComponent, View root) {
	        // The count 4 is one more than the highest slot read by the next constructor (3).
	        // Raise it if a slot is added.
	        this(bindingComponent, root, e0.m_2.t(bindingComponent, root, 4, null, sViewsWithIds));
	    }
	    public AmountSummaryBindingImpl(e0.e_2 bindingComponent, View root, Object[] bindings) {
	        // Slots are not in view order: slot 3 is the title and slot 2 the value.
	        super(bindingComponent, root, 0
						,(ImageView) bindings[1]
						,(LinearLayout) bindings[0]
						,(TextView) bindings[3]
						,(TextView) bindings[2]
						);
	        this.iconView.setTag(null);
	        this.container.setTag(null);
	        this.titleView.setTag(null);
	        this.valueView.setTag(null);
	        B(root);
			requestRebind();
	    }

	   @Override
	    public boolean q() {
	        synchronized (this) {
	            if (mDirtyFlags != 0) {
	                return true;
	            }
			return false;
		}
	    }

	/**
	 * Replaces the flags rather than ORing them in, since bit 0x2 already triggers everything k()
	 * updates.
	 */
	public void requestRebind() {
		synchronized(this) {
			mDirtyFlags = 2;
		}
		y();
	}

	    // Variable id 3 is the summary model.
	    @Override
	    public boolean C(int variableId, Object variable) {
	        boolean result = true;
	        switch (variableId) {
	             case 3 :
	            	setSummaryModel((SummaryModel) variable);
				break;
			default:
				result = false;
				break;
	        }
	        return result;
	    }

		@Override
		public boolean u(int localFieldId, Object object, int fieldId) {
			return false;
	    }

	    public void setSummaryModel(SummaryModel SummaryModel) {
			 this.mSummaryModel = SummaryModel;
			synchronized(this) {
	            mDirtyFlags |= 0x1L;
	        }
	        d(3);
	        super.y();
	    }

		@Override
		public void k() {
			long dirtyFlags = 0;
			synchronized(this) {
				dirtyFlags = mDirtyFlags;
				mDirtyFlags = 0;
			}
			SummaryModel summaryModel = mSummaryModel;
			Integer padding1Value = null;
			Drawable iconDrawable = null;
			int padding0 = 0;
			String valueText = null;
			String titleText = null;
			int valueColor = 0;
			int titleColor = 0;
			int padding1 = 0;
			int padding2 = 0;
			int padding3 = 0;
			if((dirtyFlags & 0x3L) != 0) {
				int iconRes = 0;
				List paddings = null;
				int valueColorRes = 0;
				int titleColorRes = 0;
				// With a null model, resource ids stay 0, texts stay null and paddings stay
				// absent. These defaults are still pushed to the views.
				if (summaryModel != null) {
					iconRes = summaryModel.getIconRes();
					paddings = summaryModel.getPaddings();
					valueText = summaryModel.getValueText();
					valueColorRes = summaryModel.getValueColor();
					titleColorRes = summaryModel.getTitleColor();
					titleText = summaryModel.getTitleText();
				}
				iconDrawable = K.b_2.e(o().getContext(), iconRes);
				valueColor = K.b_2.c(o().getContext(), valueColorRes);
				titleColor = K.b_2.c(o().getContext(), titleColorRes);

				Integer padding2Value = null;
				Integer padding3Value = null;
				Integer padding0Value = null;
				// A non-null list needs at least four Integer entries at indexes 0 to 3. Fewer
				// entries throw IndexOutOfBoundsException, and other types throw
				// ClassCastException.
				if (paddings != null) {
					padding1Value = (Integer) paddings.get(1);
					padding2Value = (Integer) paddings.get(2);
					padding3Value = (Integer) paddings.get(3);
					padding0Value = (Integer) paddings.get(0);
				}
				int padding1Raw = e0.m_2.z(padding1Value);
				int padding2Raw = e0.m_2.z(padding2Value);
				int padding3Raw = e0.m_2.z(padding3Value);
				int padding0Raw = e0.m_2.z(padding0Value);

				padding1 = AppUtils.dpToPx(o().getContext(), padding1Raw);
				padding2 = AppUtils.dpToPx(o().getContext(), padding2Raw);
				padding3 = AppUtils.dpToPx(o().getContext(), padding3Raw);
				padding0 = AppUtils.dpToPx(o().getContext(), padding0Raw);
			}
			// Uses the same mask as the block above, so views only receive values computed in this
			// pass.
			if ((dirtyFlags & 0x3L) != 0) {
				f0.a_2.a(this.iconView, iconDrawable);
				f0.c_2.d(this.container, padding0);
				f0.c_2.e(this.container, padding1);
				f0.c_2.c(this.container, padding2);
				f0.c_2.b(this.container, padding3);
				f0.b_2.b(this.titleView, titleText);
				this.titleView.setTextColor(titleColor);
				f0.b_2.b(this.valueView, valueText);
				this.valueView.setTextColor(valueColor);
			}
		}
	}
