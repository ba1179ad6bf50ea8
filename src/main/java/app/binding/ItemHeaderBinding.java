/*
 * Binds the header item. mapBindings finds three views, which are all handed to the base class.
 * The class has no variables and no listeners. A binding pass only clears mDirtyFlags, so after
 * lookup the views are left as the layout set them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ItemHeaderBinding extends ItemHeaderBaseBinding {

    // layout view ids and their binding indices
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // These entries fill slots 1 and 2. Slot 0 is headerLayout, the view untagged in the
        // constructor.
        sViewIds.put(2131296521, 1);
        sViewIds.put(2131296849, 2);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes iconView, slot 0 headerLayout and slot 2 titleText.
        super(bindingComponent, root,
                0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // executeBindings clears this bit without touching any view.
            mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing the value or changing any flag.
        boolean variableSet = true;
        return variableSet;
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
