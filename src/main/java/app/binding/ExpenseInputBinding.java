/*
 * Connects the expense-entry layout's views to an ExpenseInputActivity through the data binding
 * runtime. mapBindings fills a 21-slot view array from the root. The second constructor gives most
 * slots to the base class and keeps the cancel button itself. The first rebind then attaches two
 * click listeners and links the scroll arrow to the scroll view. Clicks reach onClick with the
 * listener's id and go to whichever activity is stored at that moment. Setters, invalidateAll and
 * executeBindings all share the dirty-flag word, and they only touch it under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.main.ExpenseInputActivity;
import com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapter.ViewBindingAdapters;
import callback.ClickListenerImpl;
import app.result.list.MainViewModel;

public class ExpenseInputBinding extends app.binding.ExpenseInputActivityBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Keys are view ids that mapBindings looks up under the root, and each value is the slot of
     * the bindings array that receives that view. For example, the entry with value 4 fills
     * bindings[4], which the second constructor casts to the CoordinatorLayout. Slots 0 to 3 have
     * no entry here; slot 1, for instance, is read directly as cancelButton.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296418, 4);
        sViewsWithIds.put(2131296749, 5);
        sViewsWithIds.put(2131296804, 6);
        sViewsWithIds.put(2131296852, 7);
        sViewsWithIds.put(2131296851, 8);
        sViewsWithIds.put(2131296850, 9);
        sViewsWithIds.put(2131296482, 10);
        sViewsWithIds.put(2131296481, 11);
        sViewsWithIds.put(2131296356, 12);
        sViewsWithIds.put(2131296485, 13);
        sViewsWithIds.put(2131296476, 14);
        sViewsWithIds.put(2131296726, 15);
        sViewsWithIds.put(2131296345, 16);
        sViewsWithIds.put(2131296407, 17);
        sViewsWithIds.put(2131296856, 18);
        sViewsWithIds.put(2131296857, 19);
        sViewsWithIds.put(2131296328, 20);
    }
    @NonNull
    public final LinearLayout cancelButton;
    /**
     * mCallback1 carries id 1 and ends up on the cancel button; mCallback2 carries id 2 and ends
     * up on the save button.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public ExpenseInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, covering slots 0 through 20, the highest index used in the table
        // and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    public ExpenseInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (AppBarLayout) bindings[16]
            , (SwitchCompat) bindings[12]
            , (CollapsingToolbarLayout) bindings[17]
            , (CoordinatorLayout) bindings[4]
            , (TextView) bindings[14]
            , (CommaSeparatedEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (AppCompatImageButton) bindings[2]
            , (KRecyclerView) bindings[15]
            , (ConstraintLayout) bindings[20]
            , (ScrollArrowView) bindings[3]
            , (NestedScrollView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (CardView) bindings[7]
            , (CustomToolbar) bindings[18]
            , (TextView) bindings[19]
            );
        // cancelButton is held in this class rather than the base. Like the other tagged views, its
        // binding tag is cleared once it has been located.
        this.cancelButton = (LinearLayout) bindings[1];
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout.setTag(null);
        this.arrowView.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The listeners must exist before invalidateAll schedules the first bind, because that
        // bind attaches them. The second argument is the source id that onClick switches
        // on.
        this.mCallback1 = new ClickListenerImpl(this, 1);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        // Sets the flag word to 0x4 and asks for the first bind; until that bind runs, neither
        // button has a listener.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, so a pending 0x1 from setActivity is replaced;
     * executeBindings only acts on 0x4 anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x1 bit that executeBindings does not act
        // on.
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
        // The casts below throw ClassCastException if the object does not match the id's type. An
        // unknown id changes nothing and returns false.
        if (1 == variableId) {
            setActivity((ExpenseInputActivity) variable);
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
     * Sets bit 0x1, notifies property 1 and requests a rebind. The rebind only clears the bit,
     * because onClick reads the activity field when a click arrives.
     */
    public void setActivity(@Nullable ExpenseInputActivity Activity) {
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
        // Always false, since no observed fields were reserved.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so bits set by another thread
        // during the bind stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x4 is set by invalidateAll and binds the listeners once
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
            // Runs only on a full rebind, so the arrow is linked to this scroll view once per
            // invalidateAll.
            ViewBindingAdapters.bindScrollArrow(this.arrowView, this.scrollView);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The source id comes from the ClickListenerImpl that fired. The activity is copied to a
        // local so the null check and the call use the same reference. A null activity drops the
        // click, and ids other than 1 and 2 do nothing.
        switch(sourceId) {
            case 1: {
                ExpenseInputActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickCancel(callbackArg);
                }
                break;
            }
            case 2: {
                ExpenseInputActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickOk(callbackArg);
                }
                break;
            }
        }
    }
    /**
     * This initializer runs after the super constructor and before the constructor body, so the
     * invalidateAll call in the body replaces this all-ones value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
