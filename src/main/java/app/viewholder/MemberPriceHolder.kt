/*
 * Renders one member's row in an expense: a checkbox with the member's name that marks them as
 * sharing the cost, and an amount field for their share. The holder keeps the ExpenseDetailsData
 * it was bound to, and each edit targets the member at bindingAdapterPosition. The members list
 * must therefore line up index for index with the adapter rows. Checkbox changes, typed amounts
 * and amounts confirmed in the price dialog all write into that member object, then report the
 * whole members list to the MainViewModel listener.
 */
package app.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.ItemViewHolder
import app.binding.ExpenseInputItemBinding
import logging.AppLog
import app.result.list.MainViewModel
import app.util.PriceUtils
import app.view.PriceInputView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import adapter.BaseAdapter
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R

class MemberPriceHolder : ItemViewHolder, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: ExpenseInputItemBinding
    /**
     * May be null, in which case changes stay in the data and are never reported.
     */
    private val listener: MainViewModel?

    private var expenseData: ExpenseDetailsData? = null
    
    /**
     * Throws ClassCastException unless dataBinding is an ExpenseInputItemBinding and the list's
     * adapter is a BaseAdapter.
     */
    constructor(parent: ViewGroup, itemView: View?, dataBinding: ViewDataBinding, listener: MainViewModel?) : super(itemView) {
        this.binding = dataBinding as ExpenseInputItemBinding
        this.listener = listener
        
        recyclerView = parent
        context = parent.context
        adapter = (recyclerView as RecyclerView).adapter as BaseAdapter
        initViews()
        initListeners()
    }

    private fun initViews() {}
    private fun initListeners() {}

    override fun bind(data: Any?) {
        bindData(data as ExpenseDetailsData?)
    }

    fun bindData(data: ExpenseDetailsData?) {
        
        binding.setVariable(BR.item, data)
        binding.setVariable(BR.view, this)
        binding.executePendingBindings()
        
        this.expenseData = data

        // Row 2 reads members[2]; null data or a null members list throws here.
        val memberData = data?.members!![bindingAdapterPosition]
        
        // The watcher is removed before setText below, so loading the stored amount neither writes
        // editPrice back nor notifies the listener.
        removeWatcher()

        // Detached so that setting isChecked does not run onCheckedChanged, which would zero an
        // unselected member's amounts and report a selection change.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = memberData.isSelect == 1
        binding.checkBox.text = memberData.name
        
        // With splitBill 1 the field is hidden for every member; otherwise it shows only for
        // members whose isSelect is not 0. INVISIBLE keeps the row height unchanged.
        if (data?.splitBill == 1) {
            binding.inputLayout.visibility = View.INVISIBLE
        } else {
            if(memberData.isSelect == 0) {
                binding.inputLayout.visibility = View.INVISIBLE
            } else {
                binding.inputLayout.visibility = View.VISIBLE
            }
        }
        
        binding.amountInput.setText(AppUtils.instance.formatAmount(memberData.editPrice))
        
        addWatcher()
        
        // Reattached last, so only user taps from here on reach onCheckedChanged.
        binding.checkBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == binding.checkBox) {
            AppLog.instance.log("isChecked : ${isChecked}")

            // Checking only sets isSelect and leaves the amounts as they were. Unchecking resets
            // price and editPrice to 0.0, so a deselected member carries no amount.
            if(isChecked) {
                expenseData?.members?.get(bindingAdapterPosition)?.isSelect = 1

            } else {
                expenseData?.members?.get(bindingAdapterPosition)?.price = 0.0
                expenseData?.members?.get(bindingAdapterPosition)?.editPrice = 0.0
                expenseData?.members?.get(bindingAdapterPosition)?.isSelect = 0
            }

            // Selection changes go to setMemberSelection, while amount changes go to setMemberList
            // through notifyPriceChanged.
            listener?.setMemberSelection(expenseData?.members!!)
        }
    }

    override fun onClick(v: View) {
    }

    fun showPriceDialog(targetView: View) {
        val memberData = expenseData?.members!![bindingAdapterPosition]
        // The dialog works on a clone of the member, so cancelling leaves the row's data
        // untouched; only onConfirmDialog copies a price back.
        val inputDialogData = PriceInputView(context!!, memberData.clone())
        val dialog = MaterialDialog(context!!)
            .apply { title(R.string.price_input_dialog_title) }
            .apply { customView(view = inputDialogData, scrollable = true, horizontalPadding = true) }
            .apply { positiveButton(android.R.string.ok) { onConfirmDialog(inputDialogData, this@MemberPriceHolder, it) } }
            .apply { negativeButton(android.R.string.cancel) { onCancelDialog(it) } }

        // Throws if the input view has no binding or its commaInput is null.
        AppUtils.instance.showKeyboard(context!!, inputDialogData.getBinding()?.commaInput!!)
        dialog.show()

        inputDialogData.run {
            // The positive button is disabled once the dialog is shown, before the input view
            // receives the dialog.
            dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false

            this.setMaterialDialog(dialog)
        }
    }

    fun notifyPriceChanged() {
        AppLog.instance.log("refreshPrice")
        listener?.setMemberList(expenseData?.members!!)
    }

    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                expenseData?.members?.get(bindingAdapterPosition)?.editPrice = PriceUtils.toPlainNumber(s.toString()).toDoubleOrNull() ?: 0.0
            } else {
                expenseData?.members?.get(bindingAdapterPosition)?.editPrice = 0.0
            }

            // Runs on every text change, so each keystroke reports the full members list.
            notifyPriceChanged()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    fun removeWatcher() {
        binding.amountInput.removeTextChangedListener(watcher)
    }

    fun addWatcher() {
        binding.amountInput.addTextChangedListener(watcher)
        // Assigning the focus listener on each bind replaces the earlier one rather than stacking
        // it.
        binding.amountInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.amountInput.requestLayout()
            } else {
                binding.amountInput.clearFocus()
            }
        }
        binding.amountInput.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.amountInput.clearFocus()
            }
            // Returning false leaves the editor action unconsumed, so TextView's default Done
            // handling still runs.
            false
        }
    }

    private fun onConfirmDialog(dialogData: PriceInputView, holder: MemberPriceHolder, dialog: MaterialDialog) {
        // The model and the view are updated on Main, where the list is changed too; that setText
        // also fires the watcher, which reparses the text and notifies the listener.
        CoroutineScope(Dispatchers.IO).launch {
            // Only reading the dialog's member data runs on the IO dispatcher.
            val memberData = dialogData.getMemberData()
            AppLog.instance.log("onClickPrice==memberData : ${memberData.toString()}")

            withContext(Dispatchers.Main) {
                expenseData?.members?.get(bindingAdapterPosition)?.editPrice = memberData.price
                binding.amountInput.setText(AppUtils.instance.formatAmount(memberData.price))
            }
        }
    }

    private fun onCancelDialog(dialog: MaterialDialog) {}

    companion object {
        /**
         * listener is passed to the holder unchanged; the row is inflated without attaching it,
         * since RecyclerView adds rows itself.
         */
        fun create(parent: ViewGroup, listener: MainViewModel?): MemberPriceHolder {
            val inflater = LayoutInflater.from(parent.context)
            val dataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_expense_input, parent, false)
            val view = dataBinding.root
            return MemberPriceHolder(parent, view, dataBinding, listener)
        }
    }
}
