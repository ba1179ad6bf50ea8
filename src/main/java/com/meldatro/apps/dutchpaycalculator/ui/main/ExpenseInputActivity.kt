/*
 * Edits one expense's title, amount and per-member shares. onInit copies the expense from the
 * intent, fills the inputs and wires the listeners. The amount field, the split switch and member
 * selection each call refreshShares, which splits the amount equally or balances the typed shares
 * through the view model, then redraws the list. OK stores the title, recomputes, and returns the
 * expense only when the check is 0; Cancel returns no data.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExpenseInputActivityBinding
import app.result.list.ExpenseAdapter
import app.result.list.MainViewModel
import app.util.PriceUtils
import base.BaseActivity
import com.bumptech.glide.Glide
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import common.utils.AppUtils

/** Enters one expense (title, amount, each member's share); OK returns it under EXPENSE_DETAILS_INFO. */
class ExpenseInputActivity : BaseActivity<ExpenseInputActivityBinding, MainViewModel>(R.layout.activity_expense_input, MainViewModel::class) {

    /**
     * The working copy; only onClickOk hands it back.
     */
    private lateinit var expense: ExpenseDetailsData
    /**
     * Lazy because it reads viewModel, which BaseActivity sets in onCreate, after construction.
     */
    private val adapter: ExpenseAdapter by lazy { ExpenseAdapter(viewModel, Glide.with(this)) }

    override fun onInit(savedInstanceState: Bundle?) {
        // Works on its own copy (members too): Cancel and back leave the caller's expense as it was.
        expense = (intent.getSerializableExtra("EXPENSE_DETAILS_INFO") as ExpenseDetailsData?)?.clone()
            ?.apply { members = members?.mapTo(ArrayList()) { it.clone() } } ?: ExpenseDetailsData()
        setToolbar(binding.toolbar)

        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = LinearLayoutManager(this)
        // Called after the adapter and layout manager are set, as KRecyclerView expects.
        binding.itemList.initialize()

        binding.memoInput.setText(expense.title)
        // A zero or negative amount leaves the field empty rather than showing 0.
        if (expense.expenditure > 0) {
            binding.amountInput.setText(AppUtils.formatAmount(expense.expenditure))
        }
        // Only splitBill 1 turns the switch on; any other value starts it off.
        binding.switchCompat.isChecked = expense.splitBill == 1
        refreshShares()
        // An expense opened for editing shows its saved shares first; later changes recompute.
        expense.editMode = 0

        // Added after the initial setText, so filling the field does not fire it.
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or unparsable text counts as 0.0; e.g. "12,000" gives 12000.0, and
                // clearing the field zeroes the amount.
                expense.expenditure = PriceUtils.toPlainNumber(s?.toString() ?: "").toDoubleOrNull() ?: 0.0
                refreshShares()
            }
        })
        // Also added after isChecked was set, so the initial state does not fire it.
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            expense.splitBill = if (isChecked) 1 else 0
            refreshShares()
        }
        // A member row was checked or unchecked.
        viewModel.getMemberSelection().observe(this) { refreshShares() }
        // A share was typed: the others take the rest; the row being typed in keeps its text.
        viewModel.getMemberList().observe(this) {
            // Only when shares are typed by hand; an equal split is recomputed by refreshShares
            // instead.
            if (expense.splitBill == 0) {
                viewModel.balanceMemberPrices(this, adapter.items, expense)
                for (position in 0 until adapter.itemCount) {
                    // Rows with no holder on screen give null, which != true treats as unfocused,
                    // so they are redrawn too.
                    if (binding.itemList.findViewHolderForAdapterPosition(position)?.itemView?.hasFocus() != true) {
                        // A non-null payload marks a partial change, so the row is rebound in
                        // place.
                        adapter.notifyItemChanged(position, Unit)
                    }
                }
            }
        }
    }

    override fun onPostInit(savedInstanceState: Bundle?) {
    }

    /** Recomputes the shares and redraws the member rows; returns the balance check (0 = adds up). */
    private fun refreshShares(): Int {
        // An equal split always counts as balanced (0).
        val check = if (expense.splitBill == 1) {
            viewModel.splitEqually(this, adapter.items, expense)
            0
        } else {
            viewModel.balanceMemberPrices(this, adapter.items, expense)
        }
        // Redraws every row, including the focused one; only the member-list observer skips
        // focused rows.
        adapter.notifyDataSetChanged()
        return check
    }

    /** Leaves without the expense. */
    fun onClickCancel(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** Returns the expense when its shares add up to its amount, else says which way they are off. */
    fun onClickOk(view: View) {
        expense.title = binding.memoInput.text?.toString() ?: ""
        // Recomputes first, so the check reflects the current amount and switch state.
        when (refreshShares()) {
            0 -> {
                // Returned as a Serializable extra under the same key it arrived with.
                setResult(Activity.RESULT_OK, Intent().putExtra("EXPENSE_DETAILS_INFO", expense))
                finish()
            }
            1 -> AppUtils.showMessage(this, getString(R.string.expense_input_message_exceed))
            else -> AppUtils.showMessage(this, getString(R.string.expense_input_message_short))
        }
    }
}
