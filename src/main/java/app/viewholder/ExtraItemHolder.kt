/*
 * Shows a card row whose body is an ExpenseContentView built in code, with a string title bound
 * through data binding. create inflates item_expense_card and passes the parent, the root view and
 * the binding to the constructor. The constructor casts the binding to ExpenseCardBinding and the
 * adapter to BaseAdapter, then calls addExpenseView. The card body is therefore built once per
 * holder, not on each bind. bind only rebinds the title, so the same content view stays in place
 * as the row is recycled.
 */
package app.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.ItemViewHolder
import app.binding.ExpenseCardBinding
import app.callback.DataCallbackEvent
import app.view.ExpenseContentView
import adapter.BaseAdapter
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R

class ExtraItemHolder : ItemViewHolder, View.OnClickListener {
    private lateinit var binding: ExpenseCardBinding
    
    constructor(parent: ViewGroup, itemView: View?, dataBinding: ViewDataBinding) : super(itemView) {
        this.binding = dataBinding as ExpenseCardBinding
        recyclerView = parent
        context = parent.context
        // Unlike EmptyMemberHolder, this cast throws ClassCastException when the list's adapter is
        // not a BaseAdapter.
        adapter = (recyclerView as RecyclerView).adapter as BaseAdapter
        initListeners()
        initViews()
        addExpenseView()
    }

    private fun initViews() {}
    
    private fun initListeners() {}

    override fun bind(data: Any?) {
        // Non-null data that is not a String throws ClassCastException here.
        bindText(data as String?)
    }

    fun addExpenseView() {
        // Clearing first keeps the card at a single content view if addExpenseView is called
        // again.
        binding.cardContent.removeAllViews()

        val contentView = ExpenseContentView(context!!)
        // EmptyCallback ignores every callback, so nothing the content view reports reaches this
        // holder.
        contentView.setDataCallbackEvent(EmptyCallback())

        // Full width, height wrapped to the content, and placed at the top of the card.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP
        binding.cardContent.addView(contentView, params)
        binding.cardView.visibility = View.VISIBLE
    }

    fun bindText(title: String?) {
        binding.setVariable(BR.item, title)
        binding.setVariable(BR.view, this)
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {
    }

    class EmptyCallback : DataCallbackEvent {
        override fun onDataCallback(taskAttrs: HashMap<*, *>?) {
        }
    }

    companion object {
        fun create(parent: ViewGroup): ExtraItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val dataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_expense_card, parent, false)
            val view = dataBinding.root
            return ExtraItemHolder(parent, view, dataBinding)
        }
    }
}
