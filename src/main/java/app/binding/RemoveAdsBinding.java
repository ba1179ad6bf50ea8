/*
 * Binds the remove-ads purchase screen to a RemoveAdsActivity. The constructor fills ten view
 * slots through mapBindings, hands eight to RemoveAdsLayoutBase and keeps the restore-purchase and
 * remove-ads views itself. It then clears their binding tags and creates two listeners before
 * invalidateAll. The first bind attaches listener 1 to restore-purchase and listener 2 to
 * remove-ads, and onClick forwards each click to the stored activity. The flag word is guarded by
 * this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.purchase.RemoveAdsActivity;

import callback.ClickListenerImpl;
import purchase.RemoveAdsViewModel;

public class RemoveAdsBinding extends app.binding.RemoveAdsLayoutBase implements ClickListenerImpl.ClickHandler {

    /**
     * Each value is a slot of the ten-element bindings array. For example, value 8 fills
     * bindings[8], which is passed as the first TextView, titleText. Slots 0 to 2 have no entry
     * and are read as the content layout, the restore-purchase view and the remove-ads view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296856, 3);
        sViewsWithIds.put(2131296857, 4);
        sViewsWithIds.put(2131296749, 5);
        sViewsWithIds.put(2131296804, 6);
        sViewsWithIds.put(2131296644, 7);
        sViewsWithIds.put(2131296437, 8);
        sViewsWithIds.put(2131296717, 9);
    }
    /**
     * These two views are declared here rather than in the base class; they come from slots 1 and
     * 2.
     */
    @NonNull
    public final RelativeLayout restorePurchaseButton;
    @NonNull
    public final LinearLayout removeAdsButton;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public RemoveAdsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public RemoveAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 reserves no observed fields for this binding.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[5]
            , (LinearLayout) bindings[6]
            , (CustomToolbar) bindings[3]
            , (TextView) bindings[4]
            );
        this.restorePurchaseButton = (RelativeLayout) bindings[1];
        this.restorePurchaseButton.setTag(null);
        this.removeAdsButton = (LinearLayout) bindings[2];
        this.removeAdsButton.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        // Neither clickable view has a listener until the bind this requests has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the unused 0x1, reports a pending bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 1 is the activity, 6 the view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The casts throw ClassCastException on a mismatched object; an unknown id returns false
        // and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((RemoveAdsActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((RemoveAdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable RemoveAdsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings ignores bit 0x1. onClick reads mActivity when a click
            // happens, so the new activity is used without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RemoveAdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields reserved, there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together, so a bit set during the bind is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x4 is set by invalidateAll and binds the listeners once
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener 1 is routed to restore purchase and listener 2 to remove ads, matching the
            // cases in onClick.
            this.restorePurchaseButton.setOnClickListener(mCallback1);
            this.removeAdsButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The activity is copied to a local before the null check. A null activity or an unknown
        // id leaves the click unhandled.
        switch(sourceId) {
            case 1: {
                RemoveAdsActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickRestorePurchase(callbackArg);
                }
                break;
            }
            case 2: {
                RemoveAdsActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickRemoveAds(callbackArg);
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x4 before any
     * bind runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
