/*
 * Holds a comma-separated number input and its TextInputLayout as final fields, plus an mViewData
 * slot. The constructor forwards the first three arguments to ViewDataBinding and stores the two
 * views as given.
 */
package app.binding;

import android.view.View;

import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputLayout;

import data.CommaInputData;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCommaInputBaseBinding extends ViewDataBinding {
    public CommaInputData mViewData;
    public final CommaSeparatedEditText commaInput;
    public final TextInputLayout inputLayout;

    public ItemCommaInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommaSeparatedEditText commaInput, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commaInput = commaInput;
        this.inputLayout = inputLayout;
    }
}
