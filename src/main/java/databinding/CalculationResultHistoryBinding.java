/*
 * Holds the views of one history row and routes their three button clicks to the row's view
 * holder. mapBindings finds the views through their tags and ids. executeBindings reacts only to
 * the full-rebind bit, which invalidateAll sets in the constructor, so the first pass attaches the
 * three listeners. Each listener carries an id that onClick turns into the matching holder method.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dutchpaycalculator.R;
import com.meldatro.apps.dutchpaycalculator.ui.viewholder.CalculationResultHistoryViewHolder;

import callback.ClickListenerImpl;
import entity.ExpenseSummary;

/**
 * Binds one saved result of the history list: its delete, edit and share buttons call the
 * holder set as clickHandlerCard. The texts are set by the holder itself.
 */
public class CalculationResultHistoryBinding extends ViewDataBinding implements ClickListenerImpl.ClickHandler {

    // Slots 4 and 5 are found by id; 0 to 3 by their binding tags.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailText, 4);
        sViewsWithIds.put(R.id.dateText, 5);
    }
    public final LinearLayout rootLayout;
    public final AppCompatButton deleteButton;
    public final AppCompatButton editButton;
    public final AppCompatButton shareButton;
    public final TextView detailText;
    public final TextView dateText;
    public ExpenseSummary mItem;
    public CalculationResultHistoryViewHolder mClickHandlerCard;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    // 0x1 item, 0x2 click handler, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CalculationResultHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots in total, matching the six view fields assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public CalculationResultHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags used to find slots 0 to 3 are cleared once the views are held; the two texts
        // found by id carry none.
        this.rootLayout.setTag(null);
        this.deleteButton = (AppCompatButton) bindings[1];
        this.deleteButton.setTag(null);
        this.editButton = (AppCompatButton) bindings[2];
        this.editButton.setTag(null);
        this.shareButton = (AppCompatButton) bindings[3];
        this.shareButton.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.dateText = (TextView) bindings[5];
        setRootTag(root);
        // The ids 1, 2 and 3 given here are the sourceId values that onClick switches on.
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback3 = new ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 stores the item and id 7 the click handler; any other id returns false. Neither
        // sets a dirty bit or requests a rebind, because no bound view reads them. onClick reads
        // the handler when a click happens, so a holder set later still receives clicks.
        if (3 == variableId) {
            mItem = (ExpenseSummary) variable;
        } else if (7 == variableId) {
            mClickHandlerCard = (CalculationResultHistoryViewHolder) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever needs a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Clicks before the holder is set are ignored.
        CalculationResultHistoryViewHolder handler = mClickHandlerCard;
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1: handler.onDeleteClick(callbackArg_0); break;
            case 2: handler.onEditClick(callbackArg_0); break;
            case 3: handler.onShareClick(callbackArg_0); break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a flag set during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind. They never need replacing, because each one
        // looks up the holder at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(mCallback1);
            this.editButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback3);
        }
    }
}
