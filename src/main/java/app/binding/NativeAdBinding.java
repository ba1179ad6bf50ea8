/*
 * Binds the native ad card. mapBindings finds sixteen views, all of which go to the base class.
 * Only badgeLayout, the root, is untagged. The dirty-flag cycle runs as in the other bindings, but
 * executeBindings only clears the flags and setViewData only stores its value, so the ad's
 * contents are not set by binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import data.NativeAdData;
import androidx.databinding.DataBindingComponent;

public class NativeAdBinding extends NativeAdBaseBinding {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 1 through 15. Slot 0 is badgeLayout, the one view untagged in
        // the constructor.
        sViewIds.put(2131296647, 1);
        sViewIds.put(2131296804, 2);
        sViewIds.put(2131296718, 3);
        sViewIds.put(2131296719, 4);
        sViewIds.put(2131296640, 5);
        sViewIds.put(2131296659, 6);
        sViewIds.put(2131296334, 7);
        sViewIds.put(2131296712, 8);
        sViewIds.put(2131296648, 9);
        sViewIds.put(2131296529, 10);
        sViewIds.put(2131296327, 11);
        sViewIds.put(2131296646, 12);
        sViewIds.put(2131296645, 13);
        sViewIds.put(2131296415, 14);
        sViewIds.put(2131296555, 15);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }

    public NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 11 becomes adChoices, slot 1 nativeAdView and slot 0 badgeLayout. Each
        // cast must match the type of the base parameter at the same position.
        super(bindingComponent, root,
                0
                , (AdChoicesView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (ImageView) bindings[10]
                , (ProgressBar) bindings[15]
                , (ConstraintLayout) bindings[5]
                , (Button) bindings[13]
                , (LinearLayout) bindings[12]
                , (NativeAdView) bindings[1]
                , (MediaView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
        );
        // Slot 0 is the only view from the tagged set in this layout.
        this.badgeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // executeBindings ignores the bits and only clears them, so this bit changes no view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted. Any other id returns false.
        if (4 == variableId) {
            setViewData((NativeAdData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewData(NativeAdData ViewData) {
        // Stored only: no dirty bit is set and no rebind is requested.
        this.mViewData = ViewData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
