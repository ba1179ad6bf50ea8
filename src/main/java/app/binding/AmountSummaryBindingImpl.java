/*
 * Binds a summary model to an icon, a padded container and a title and value text pair.
 * setSummaryModel stores the model, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings then takes and clears the flags. If bit 0x1 or 0x2 is set, it reads the model,
 * resolves the icon and color resource ids through ContextCompat, converts the four paddings with
 * AppUtils.dpToPx and writes every view. invalidateAll runs last in the constructor, so the first
 * pass covers all views.
 */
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

	 /**
	  * Null because all four views are found through their binding tags, one per slot of the
	  * 4-slot bindings array.
	  */
	 public static final SparseIntArray sViewsWithIds =null;

	    /**
	     * Starts with every bit set, so hasPendingBindings reports pending work before the first pass. Bit 0x1
	     * marks a new summary model and 0x2 a full rebind.
	     */
	    public long mDirtyFlags = -1;

	    public AmountSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	    }
	    public AmountSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	        // Slot 0 is the container, 1 the icon, 2 the value text and 3 the title, and each cast
	        // must match the slot mapBindings filled.
	        super(bindingComponent, root, 0
						,(ImageView) bindings[1]
						,(LinearLayout) bindings[0]
						,(TextView) bindings[3]
						,(TextView) bindings[2]
						);
	        // Each tag is cleared once mapBindings has used it to locate the view.
	        this.iconView.setTag(null);
	        this.container.setTag(null);
	        this.titleView.setTag(null);
	        this.valueView.setTag(null);
	        setRootTag(root);
			invalidateAll();
	    }

	   @Override
	    public boolean hasPendingBindings() {
	        synchronized (this) {
	            // Any set bit counts, so either a pending model change or a full rebind reports
	            // true.
	            if (mDirtyFlags != 0) {
	                return true;
	            }
			return false;
		}
	    }

	/**
	 * Replaces the flags rather than ORing them in, since bit 0x2 already triggers everything executeBindings
	 * updates.
	 */
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	    // Variable id 3 is the summary model.
	    @Override
	    public boolean setVariable(int variableId, Object variable) {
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
		public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
	    }

	    /**
	     * Only the flag update is locked. executeBindings reads mSummaryModel after clearing the
	     * flags, so the model set last before a pass is the one shown.
	     */
	    public void setSummaryModel(SummaryModel SummaryModel) {
			 this.mSummaryModel = SummaryModel;
			synchronized(this) {
	            mDirtyFlags |= 0x1L;
	        }
	        notifyPropertyChanged(3);
	        super.requestRebind();
	    }

		@Override
		public void executeBindings() {
			long dirtyFlags = 0;
			// Copies and clears the flags in one locked step, so a setter that runs during this
			// pass sets fresh bits and gets another pass.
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
				// With a null model the resource ids stay 0, the texts stay null and the paddings
				// list stays null, and these defaults still go to ContextCompat and the views
				// below.
				if (summaryModel != null) {
					iconRes = summaryModel.getIconRes();
					paddings = summaryModel.getPaddings();
					valueText = summaryModel.getValueText();
					valueColorRes = summaryModel.getValueColor();
					titleColorRes = summaryModel.getTitleColor();
					titleText = summaryModel.getTitleText();
				}
				iconDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), iconRes);
				valueColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), valueColorRes);
				titleColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), titleColorRes);

				Integer padding2Value = null;
				Integer padding3Value = null;
				Integer padding0Value = null;
				// The list is read as start at 0, top at 1, end at 2 and bottom at 3, and it needs
				// at least four entries because List.get throws past the end. For [8, 4, 8, 4] the
				// container gets start 8, top 4, end 8 and bottom 4 before conversion.
				if (paddings != null) {
					padding1Value = (Integer) paddings.get(1);
					padding2Value = (Integer) paddings.get(2);
					padding3Value = (Integer) paddings.get(3);
					padding0Value = (Integer) paddings.get(0);
				}
				// safeUnbox yields 0 for a null entry or a null list, so that side gets no
				// padding.
				int padding1Raw = safeUnbox(padding1Value);
				int padding2Raw = safeUnbox(padding2Value);
				int padding3Raw = safeUnbox(padding3Value);
				int padding0Raw = safeUnbox(padding0Value);

				padding1 = AppUtils.dpToPx(getRoot().getContext(), padding1Raw);
				padding2 = AppUtils.dpToPx(getRoot().getContext(), padding2Raw);
				padding3 = AppUtils.dpToPx(getRoot().getContext(), padding3Raw);
				padding0 = AppUtils.dpToPx(getRoot().getContext(), padding0Raw);
			}
			if ((dirtyFlags & 0x3L) != 0) {
				androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, padding0);
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.container, padding1);
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, padding2);
				androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.container, padding3);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
				// setTextColor receives the resolved color value, not the resource id.
				this.titleView.setTextColor(titleColor);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, valueText);
				this.valueView.setTextColor(valueColor);
			}
		}
	}
