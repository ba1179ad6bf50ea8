/*
 * Inflates the comma input layout into itself and watches its text. On each edit it strips commas
 * and spaces, then parses the rest as a Double. A parsed value is stored in memberData.price and
 * enables the dialog's positive button, while a failed parse disables it. The button follows the
 * text only after setMaterialDialog has been called; until then only the price is updated.
 */
package app.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.ItemCommaInputBaseBinding
import app.util.PriceUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.MemberData

/**
 * The amount input of the member price dialog. It writes the typed amount into its MemberData's
 * price and enables the dialog's OK button only while the amount is a number.
 */
class PriceInputView(context: Context, private val memberData: MemberData) : LinearLayout(context) {
    /**
     * Nullable, so with no binding the text watcher is never added.
     */
    private val binding: ItemCommaInputBaseBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comma_input, this, true)
    private var materialDialog: MaterialDialog? = null

    init {
        binding?.commaInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // "1,500" gives 1500.0. Empty or unparsable text such as "12a" gives null, and the
                // price keeps its last valid value.
                val price = PriceUtils.toPlainNumber(s?.toString() ?: "").toDoubleOrNull()
                if (price != null) {
                    memberData.price = price
                }
                // Runs on every edit, so the button state always matches the current text.
                materialDialog?.getActionButton(WhichButton.POSITIVE)?.isEnabled = price != null
            }
        })
    }

    fun getBinding(): ItemCommaInputBaseBinding? = binding

    fun setMaterialDialog(dialog: MaterialDialog) {
        materialDialog = dialog
    }

    fun getMemberData(): MemberData = memberData
}
