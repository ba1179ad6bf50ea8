/*
 * Binds the web view screen. It finds seven views, passes them to the inherited constructor, and
 * attaches one click listener that sends taps to the activity's onClickClose. The fields
 * backButton, rootLayout, mActivity and mViewModel come from WebViewLayoutBase. mDirtyFlags is
 * guarded by the instance lock. Only the 0x4 bit, set by invalidateAll, makes executeBindings
 * attach the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.webview.WebViewActivity;

import callback.ClickListenerImpl;
import androidx.databinding.DataBindingComponent;
import webview.WebViewModel;

/**
 * Implements ClickHandler so that mCallback1 can call back into onClick.
 */
public class WebViewActivityBinding extends WebViewLayoutBase
    implements ClickListenerImpl.ClickHandler {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 2 to 6. Slots 0 and 1 are the views untagged in the
        // constructor.
        sViewIds.put(2131296860, 2);
        sViewIds.put(2131296856, 3);
        sViewIds.put(2131296857, 4);
        sViewIds.put(2131296556, 5);
        sViewIds.put(2131296893, 6);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Replaced by 0x4 at the end of the constructor. Any nonzero value means a pass is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ImageButton that becomes backButton, slot 0 the root ConstraintLayout, and
        // slot 6 the WebView.
        super(bindingComponent, root,
                0
                , (ImageButton) bindings[1]
                , (ProgressBar) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CustomToolbar) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (WebView) bindings[6]
        );
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings tests, so this assignment is what gets the back button
            // listener attached.
            mDirtyFlags = 0x4L;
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
        // Only ids 1 and 6 are accepted. Any other id returns false.
        if (1 == variableId) {
            setActivity((WebViewActivity) variable);
        } else if (6 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(WebViewActivity Activity) {
        // The 0x1 bit is not tested in executeBindings. onClick reads mActivity on each click, so a new
        // activity takes effect without rebinding.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1, the same id that setVariable maps to the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(WebViewModel ViewModel) {
        // Only stored. No dirty bit is set and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // mActivity is read once, so the null check and the call use the same reference. Taps that
        // arrive while no activity is set are ignored.
        WebViewActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onClickClose(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and zeroing under the lock keeps any bit set after this point for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a pass that follows invalidateAll. A pass caused by setActivity leaves
            // the listener as it was.
            this.backButton.setOnClickListener(mCallback1);
        }
    }
}
