/*
 * Shows a summary row from a SummaryModel in a RecyclerView. bindItem sets the item on the binding
 * and then shows or hides the value and title views according to whether their texts are empty.
 * When constructed, the holder attaches the RecyclerView's adapter only if it is a BaseAdapter.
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
import app.binding.AmountSummaryBinding
import model.SummaryModel
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R
import adapter.BaseAdapter

/**
 * 컨텐츠의 Title 부분 뷰홀더
 */
class TitleViewHolder(parent: ViewGroup, view: View, binding: ViewDataBinding) : ItemViewHolder(view), View.OnClickListener {
    companion object {
        fun create(parent: ViewGroup): TitleViewHolder {
            // Inflates amount_summary without attaching it to parent.
            val binding: AmountSummaryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.amount_summary, parent, false) /** AmountSummaryBinding */
            val itemView = binding.root
            val holder = TitleViewHolder(parent, itemView, binding)
            return holder
        }
    }

    /**
     * Throws a ClassCastException if the binding passed in is not an AmountSummaryBinding.
     */
    private val binding: AmountSummaryBinding = binding as AmountSummaryBinding    /** AmountSummaryBinding */

    init {
        recyclerView = parent
        context = parent.context
        // Only a BaseAdapter is attached. With any other adapter nothing is attached.
        if ((recyclerView as RecyclerView).adapter is BaseAdapter){
            adapter = (recyclerView as RecyclerView).adapter as BaseAdapter
        }

        initViews()
        initListeners()
    }

    private fun initViews() {

    }

    private fun initListeners() {

    }

    /**
     * 뷰홀더에 리스트아이템 객체를 바인딩
     * @param data : 리스트아이템 객체
     */
    override fun bind(data: Any?) {
        // Data that is neither a SummaryModel nor null makes this cast throw.
        bindItem(data as SummaryModel?)
    }

    fun bindItem(item: SummaryModel?) {
        binding.setVariable(BR.item, item)
        // Applies the bindings immediately, so the visibility changes below act on the updated
        // views.
        binding.executePendingBindings()

        // TextUtils.isEmpty is true for null or "", so a null item or a missing valueText hides
        // valueView.
        if (!TextUtils.isEmpty(item?.valueText)){
            binding.valueView.visibility = View.VISIBLE
        } else {
            binding.valueView.visibility = View.GONE
        }

        // The ?: "" fallback leaves the result unchanged, since null already counts as empty.
        if (!TextUtils.isEmpty(item?.titleText ?: "")){
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {

    }

}
