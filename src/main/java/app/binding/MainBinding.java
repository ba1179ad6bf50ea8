/*
 * Binds the main screen layout to a MainActivity. The constructor resolves nine view slots through
 * mapBindings, passes them to MainLayoutBase, clears the binding tags and creates two click
 * listeners. The first executeBindings, triggered by invalidateAll, attaches listener 1 to the
 * remove-ads button and listener 2 to the menu button. onClick then forwards each click to the
 * activity held at that moment. Dirty bits are read and written only under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import callback.ClickListenerImpl;
import app.result.list.MainViewModel;

public class MainBinding extends app.binding.MainLayoutBase implements ClickListenerImpl.ClickHandler {

    /**
     * Each value is a slot of the nine-element bindings array. For example, value 7 fills
     * bindings[7], which becomes the TabLayout. Slots 0 to 2 have no entry; the constructor reads
     * them as the root layout, the remove-ads button and the menu button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296418, 3);
        sViewsWithIds.put(2131296883, 4);
        sViewsWithIds.put(2131296856, 5);
        sViewsWithIds.put(2131296857, 6);
        sViewsWithIds.put(2131296810, 7);
        sViewsWithIds.put(2131296328, 8);
    }
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 reserves no observed fields, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (CoordinatorLayout) bindings[3]
            , (AppCompatButton) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[2]
            , (TabLayout) bindings[7]
            , (CustomToolbar) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager) bindings[4]
            );
        this.removeAdsButton.setTag(null);
        this.rootLayout.setTag(null);
        this.menuButton.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Created before invalidateAll so the first bind can attach them. Ids 1 and 2 select the
        // branch taken in onClick.
        this.mCallback2 = new ClickListenerImpl(this, 2);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        // The listeners are attached only after this request leads to a bind.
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
        // True while any bit is set, even 0x1, which no bind step acts on.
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
        boolean variableSet = true;
        // A wrong object type for id 1 or 6 fails with ClassCastException in the cast; other ids
        // return false.
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x1 bit and the rebind leave the views as they are. The new activity takes effect
     * because onClick reads mActivity at click time.
     */
    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits that are set during the bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x4 is set by invalidateAll and binds the listeners once
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener ids match the cases in onClick: 1 for remove ads, 2 for the settings
            // action.
            this.removeAdsButton.setOnClickListener(mCallback1);
            this.menuButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // A null activity drops the click, and an unknown id falls through the switch with no
        // effect.
        switch(sourceId) {
            case 1: {
                MainActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickRemoveAds(callbackArg);
                }
                break;
            }
            case 2: {
                MainActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickSetting(callbackArg);
                }
                break;
            }
        }
    }
    /**
     * The constructor body runs after this initializer, so its invalidateAll replaces the all-ones
     * value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
