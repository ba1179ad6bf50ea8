/*
 * Edits a member's name inside a MaterialDialog. The constructor inflates the input layout into
 * this view and fills it from memberData. After that, every edit writes the text into mInputText
 * and memberData and re-checks the positive button, which only has effect once setMaterialDialog
 * has linked the dialog.
 */
package dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.DialogInputBaseBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.MemberData

/**
 * The member name input shown inside the member dialog. It writes the typed name into its
 * MemberData and enables the dialog's OK button only while the name holds text.
 */
class MemberInputDialog(context: Context, val memberData: MemberData = MemberData()) : LinearLayout(context) {

    var mInputText: String = memberData.name
    var binding: DialogInputBaseBinding? = null
    private var materialDialog: MaterialDialog? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_input, this, true)
        // The name is set before the watcher is added, so the initial text triggers no update.
        binding?.inputEdit?.setText(memberData.name)
        binding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mInputText = s?.toString() ?: ""
                // The caller's MemberData changes in place on every edit, and nothing here reverts
                // it if the dialog is dismissed without OK.
                memberData.name = mInputText
                updateButton()
            }
        })
    }

    fun setMaterialDialog(dialog: MaterialDialog) {
        materialDialog = dialog
    }

    private fun updateButton() {
        // Blank counts as empty, so three spaces leave OK disabled. Before setMaterialDialog there
        // is no button to change, and setting the dialog does not itself update the button.
        materialDialog?.getActionButton(WhichButton.POSITIVE)?.isEnabled = mInputText.isNotBlank()
    }
}
