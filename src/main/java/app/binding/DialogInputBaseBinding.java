package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import data.DialogInputData;
import e0.m_2;

/**
 * mViewData is assigned through the subclass's setViewData. The three views are final and assigned
 * once.
 */
public abstract class DialogInputBaseBinding extends m_2 {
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
