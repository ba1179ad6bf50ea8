/*
 * Binds the history screen. It finds eight views, gives all of them to the base class, and
 * attaches one click listener to deleteAllButton that forwards to the fragment. mDirtyFlags,
 * guarded by the instance lock, drives the binding passes. Only the 0x4 bit set by invalidateAll
 * makes executeBindings attach the listener and call setRecyclerView. setFragment's own bit only
 * triggers a pass that changes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.apps.dutchpaycalculator.ui.main.HistoryFragment;

import adapter.ViewBindingAdapters;
import callback.ClickListenerImpl;
import androidx.databinding.DataBindingComponent;
import app.result.list.MainViewModel;

/**
 * Only deleteAllButton is clickable. Its single listener carries source id 1.
 */
public class HistoryFragmentBinding extends HistoryFragmentBaseBinding   implements ClickListenerImpl.ClickHandler {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 3 to 7. Slots 0 to 2 are the views untagged in the constructor.
        sViewIds.put(2131296749, 3);
        sViewIds.put(2131296605, 4);
        sViewIds.put(2131296854, 5);
        sViewIds.put(2131296809, 6);
        sViewIds.put(2131296726, 7);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll. Any nonzero value means a pass is
     * pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public HistoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    public HistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 1 becomes deleteAllButton, slot 7 historyList and slot 0
        // summaryLayout, following the base constructor's parameter order.
        super(bindingComponent, root,
                0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (LinearLayout) bindings[4]
                , (com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (TextView) bindings[5]
        );
        this.deleteAllButton.setTag(null);
        this.summaryLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings tests. It attaches the listener and links the scroll arrow.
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
        // Only ids 2 and 6 are accepted. Any other id returns false.
        if (2 == variableId) {
            setFragment((HistoryFragment) variable);
        } else if (6 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(HistoryFragment Fragment) {
        this.mFragment = Fragment;
        // The 0x1 bit is not tested in executeBindings. onClick reads mFragment on each click.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 matches the id that setVariable uses for the fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(MainViewModel ViewModel) {
        // Stored without setting a dirty bit or requesting a rebind, and nothing in this class
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Every source id reaches this code. mFragment is read once, and when it is null the tap
        // is dropped.
        HistoryFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.showDeleteDialog(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and zeroed under the lock, so bits set after this point
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4. A pass caused by setFragment alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteAllButton.setOnClickListener(mCallback2);
            // Called in the same pass as the listener, so it repeats only after invalidateAll.
            ViewBindingAdapters.setRecyclerView(this.scrollArrow, this.historyList);
        }
    }
}
