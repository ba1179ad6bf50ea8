/*
 * Builds a placeholder list row from the item_progress_button layout and links it to its parent
 * list. The create factory inflates the layout and passes the parent, the root view and the
 * binding to the constructor. The constructor casts the binding to ProgressButtonBinding, records
 * the parent and its context, and keeps the adapter only when it is a BaseAdapter. Binding sets
 * the item and view variables and applies them at once.
 */
package app.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.ItemViewHolder
import app.binding.ProgressButtonBinding
import logging.AppLog
import model.ItemModel
import app.util.ObjectUtils
import adapter.BaseAdapter
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R

class EmptyMemberHolder(parent: ViewGroup, itemView: View?, dataBinding: ViewDataBinding) : ItemViewHolder(itemView), View.OnClickListener {
    private lateinit var binding: ProgressButtonBinding
    
    init {
        // Throws ClassCastException if the inflated binding is not a ProgressButtonBinding.
        binding = dataBinding as ProgressButtonBinding
        recyclerView = parent
        context = parent.context
        // The adapter reference is set only for a BaseAdapter. Any other adapter is
        // left unset instead of throwing.
        if ((recyclerView as RecyclerView).adapter is BaseAdapter) {
            adapter = (recyclerView as RecyclerView).adapter as BaseAdapter
        }
        initListeners()
        initViews()
    }

    private fun initViews() {}

    private fun initListeners() {}

    override fun bind(data: Any?) {
        ObjectUtils.check(data)
        bindData(null)
    }

    fun bindData(item: ItemModel?) {
        binding.setVariable(BR.item, item)
        // The holder itself is handed to the layout as its view variable.
        binding.setVariable(BR.view, this)
        // Applies the variables now rather than on the next frame, so a recycled row never briefly
        // shows its previous values.
        binding.executePendingBindings()
        val price: String? = null
        AppLog.instance.log(price)
        if (!TextUtils.isEmpty(price) && price != "0") {
        }
    }

    fun onViewClick(view: View) {
    }

    override fun onClick(v: View) {}

    companion object {
        fun create(parent: ViewGroup): EmptyMemberHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val dataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_progress_button, parent, false)
            val view = dataBinding.root
            return EmptyMemberHolder(parent, view, dataBinding)
        }
    }
}
