/*
 * Holds the input dialog's label, edit field and text input layout as final fields, plus an
 * mViewData slot. The constructor forwards the first three arguments to ViewDataBinding and stores
 * the views as given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import data.DialogInputData;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBaseBinding extends ViewDataBinding {
    public DialogInputData mViewData;
    public final TextView labelText;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;

    public DialogInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelText, TextInputEditText inputEdit, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }
}
