/*
 * Binds the input dialog. mapBindings finds four views, three go to the base class, and the
 * container is kept here. Dirty flags are set and requested as usual, but executeBindings only
 * clears them and setViewData only stores its value. After construction, binding changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import data.DialogInputData;
import androidx.databinding.DataBindingComponent;

public class DialogInputBinding extends DialogInputBaseBinding {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 1 to 3. Slot 0, the container, is the view untagged in the
        // constructor.
        sViewIds.put(2131296643, 1);
        sViewIds.put(2131296642, 2);
        sViewIds.put(2131296437, 3);
    }
    // views
    public final android.widget.LinearLayout containerLayout;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DialogInputBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public DialogInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes labelText, slot 2 inputEdit and slot 1 inputLayout, in the base
        // constructor's parameter order.
        super(bindingComponent, root,
                0
                , (TextView) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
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
            setViewData((DialogInputData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewData(DialogInputData ViewData) {
        // Stored without setting a dirty bit or requesting a rebind.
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
