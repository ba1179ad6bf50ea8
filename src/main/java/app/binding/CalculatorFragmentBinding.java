/*
 * Binds the calculator screen's layout. It looks up fourteen views, gives nine to the base class,
 * keeps five more buttons and layouts, and routes seven clickable views through one onClick switch
 * to the fragment. State lives in mDirtyFlags, which is guarded by the instance lock.
 * invalidateAll sets 0x4 and requests a pass. executeBindings then takes and clears the flags and,
 * when 0x4 is present, attaches the listeners and links the scroll arrow. setFragment only swaps
 * the target that later clicks reach.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.apps.dutchpaycalculator.ui.main.CalculatorFragment;

import adapter.ViewBindingAdapters;
import callback.ClickListenerImpl;
import androidx.databinding.DataBindingComponent;
import app.result.list.MainViewModel;

public class CalculatorFragmentBinding extends CalculatorFragmentBaseBinding   implements ClickListenerImpl.ClickHandler {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 9 through 13. Slots 0 through 8 are the views that the
        // constructor untags with setTag(null).
        sViewIds.put(2131296749, 9);
        sViewIds.put(2131296804, 10);
        sViewIds.put(2131296604, 11);
        sViewIds.put(2131296603, 12);
        sViewIds.put(2131296484, 13);
    }
    // views
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback3;
    public final androidx.appcompat.widget.AppCompatButton calculateButton;
    public final android.view.View.OnClickListener mCallback4;
    public final androidx.appcompat.widget.AppCompatButton shareButton;
    public final android.view.View.OnClickListener mCallback1;
    public final androidx.appcompat.widget.AppCompatButton resetButton;
    public final android.view.View.OnClickListener mCallback2;
    public final androidx.appcompat.widget.AppCompatButton addExpenseButton;
    public final android.widget.LinearLayout addMemberButton;
    public final android.view.View.OnClickListener mCallback7;
    public final android.widget.LinearLayout clearMembersButton;
    /**
     * The all-ones initializer is overwritten with 0x4 when the constructor ends in invalidateAll.
     * Any nonzero value means a pass is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CalculatorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 14-slot array, indices 0 to 13, which the three-argument
        // constructor casts one view at a time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }

    public CalculatorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the base constructor's parameter order. For example, slot 13
        // becomes recyclerView, slot 0 rootLayout and slot 9 scrollView.
        super(bindingComponent, root,
                0
                , (com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (TextView) bindings[12]
                , (com.greenfrvr.hashtagview.HashtagView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (LinearLayout) bindings[10]
        );
        // clearExpensesButton is already set by super at this point. The remaining views of slots
        // 1 to 7 are assigned and untagged one by one.
        this.clearExpensesButton.setTag(null);
        this.calculateButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.calculateButton.setTag(null);
        this.shareButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.shareButton.setTag(null);
        this.resetButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.resetButton.setTag(null);
        this.addExpenseButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.addExpenseButton.setTag(null);
        this.addMemberButton = (android.widget.LinearLayout) bindings[6];
        this.addMemberButton.setTag(null);
        this.clearMembersButton = (android.widget.LinearLayout) bindings[7];
        this.clearMembersButton.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListenerImpl(this, 6);
        mCallback6 = new ClickListenerImpl(this, 7);
        mCallback3 = new ClickListenerImpl(this, 4);
        mCallback4 = new ClickListenerImpl(this, 5);
        mCallback1 = new ClickListenerImpl(this, 2);
        mCallback2 = new ClickListenerImpl(this, 3);
        mCallback7 = new ClickListenerImpl(this, 1);
        // Every listener field is assigned before this call requests the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings tests. Setting it reattaches all seven listeners and relinks
            // the scroll arrow.
            mDirtyFlags = 0x4L;
        }
        // Only schedules a pass. The views change only when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass, and again after
            // each setFragment or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 2 and 6 are accepted. Any other id returns false, which tells the caller that
        // this binding has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((CalculatorFragment) variable);
        } else if (6 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(CalculatorFragment Fragment) {
        // The 0x1 bit is not tested in executeBindings. onClick reads mFragment on each click, so no rebinding
        // is needed.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id that setVariable maps to the fragment, to notify property
        // listeners.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(MainViewModel ViewModel) {
        // The value is only stored. No dirty bit is set, no rebind is requested, and no method in
        // this class reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. The constructor passes 0 observed fields, so no change ever triggers a
        // rebind.
        return false;
    }

    // dispatches each clickable view's source id to its fragment handler
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Example: a tap on addMemberButton reaches mCallback5, which carries 6, so case 6 calls
        // onAddMemberClick. An id with no matching case does nothing.
        switch(sourceId) {
            case 6: {
                // mFragment is read into a local once, so the null check and the call use the same
                // reference. Clicks that arrive while no fragment is set are dropped.
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onAddMemberClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClearMembersClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onAddExpenseClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClearExpensesClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onShareClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Case 3 is resetButton's id, through mCallback2. It calls resetCalculation
                    // rather than an on...Click method.
                    fragment.resetCalculation(callbackArg_0);
                }
                break;
            }
            case 1: {
                CalculatorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onCalculateClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a bit set by another thread after this
            // snapshot stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass triggered by setFragment alone sees only 0x1, skips this block and changes no
        // view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearExpensesButton.setOnClickListener(mCallback4);
            this.calculateButton.setOnClickListener(mCallback7);
            this.shareButton.setOnClickListener(mCallback1);
            this.resetButton.setOnClickListener(mCallback2);
            this.addExpenseButton.setOnClickListener(mCallback3);
            this.addMemberButton.setOnClickListener(mCallback5);
            this.clearMembersButton.setOnClickListener(mCallback6);
            // Runs in the same block as the listeners, so it repeats only after invalidateAll.
            ViewBindingAdapters.bindScrollArrow(this.scrollArrow, this.scrollView);
        }
    }
}
