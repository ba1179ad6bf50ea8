/*
 * Binds the comma input item. mapBindings finds three views, the base class gets the input and its
 * layout, and the container is kept here. setViewData only stores its value and executeBindings
 * only clears the flags, so binding passes change no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import data.CommaInputData;
import androidx.databinding.DataBindingComponent;

public class ItemCommaInputBinding extends ItemCommaInputBaseBinding {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 1 and 2. Slot 0, the container, is the view untagged in the
        // constructor.
        sViewIds.put(2131296716, 1);
        sViewIds.put(2131296715, 2);
    }
    // views
    public final android.widget.LinearLayout containerLayout;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCommaInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    public ItemCommaInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes commaInput and slot 1 inputLayout.
        super(bindingComponent, root,
                0
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[2]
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
            setViewData((CommaInputData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewData(CommaInputData ViewData) {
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
