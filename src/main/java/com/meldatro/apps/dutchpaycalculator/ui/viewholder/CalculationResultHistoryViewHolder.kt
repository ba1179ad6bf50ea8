/*
 * Shows one saved calculation history row in a RecyclerView. On bind, it parses the item's JSON
 * into calculation data and builds a multi-line detail text listing each expense and each selected
 * member's share. Card buttons reach this holder through the clickHandlerCard binding variable.
 * Delete asks for confirmation, removes the entity on the IO dispatcher, then updates the adapter
 * and view model on Main. Edit posts the raw JSON to the view model, and Share sends the prebuilt
 * share text. The click handlers rely on item and calculationData, so onBindView must run first.
 */
package com.meldatro.apps.dutchpaycalculator.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import databinding.CalculationResultHistoryBinding
import app.result.list.MainViewModel
import base.ItemViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R
import adapter.BaseAdapter
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.room.database.DatabaseManager
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.AppUtils
import common.utils.JsonSerializer
import entity.ExpenseSummary
import utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalculationResultHistoryViewHolder(parent: ViewGroup, view: View, binding: ViewDataBinding,
                                         listener: MainViewModel?) :
    ItemViewHolder(view),
    View.OnClickListener {

    companion object Companion {

        /**
         * Inflates with attachToRoot false because RecyclerView attaches rows itself; parent is
         * passed on so init can find the recycler and its adapter.
         */
        fun create(parent: ViewGroup, listener: MainViewModel?): CalculationResultHistoryViewHolder {

            val layoutInflater = LayoutInflater.from(parent.getContext())
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.app_item_calculation_history,
                parent,
                false
            )

            return CalculationResultHistoryViewHolder(parent, binding.getRoot(), binding, listener)
        }

    }

    private lateinit var binding: CalculationResultHistoryBinding

    /**
     * onBindView 의 전달 받은 아이템
     */
    private var item : ExpenseSummary? = null

    /**
     * item 의 json 에서 읽어온 계산 데이터
     */
    private var calculationData : CalculationData? = null

    private var listener: MainViewModel? = null

    init {

        // The inflated binding must be a CalculationResultHistoryBinding, or this cast throws
        // while the holder is being built.
        this.binding = binding as (CalculationResultHistoryBinding)

        // Get the recyclerView
        recyclerView = parent

        // Get the Context from the parent ViewGroup
        context = parent.getContext()

        // Get the adapter from the recyclerView
        adapter = (recyclerView as RecyclerView).getAdapter() as BaseAdapter

        // Get the view model
        this.listener = listener

        setupViews()

        setupListeners()
    }

    override fun bind(item: Any?) {
        // Unchecked cast: null passes through, but any other type throws ClassCastException.
        onBindView(item as ExpenseSummary?)
    }

    fun setupViews() {

    }

    fun setupListeners() {
    }

    override fun onClick(v: View) {

    }

    fun onBindView(item: ExpenseSummary?) {

        this.item = item

        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickHandlerCard, this)
        // Applies the bindings immediately so a recycled row shows the new item before it is
        // measured, not one frame later.
        binding.executePendingBindings()

        // A recycled row keeps neither the previous item's details nor its data.
        binding.detailText.text = null
        calculationData = null
        try {
            // Any failure from here on lands in the catch and leaves detailText empty: null JSON,
            // a missing expense list, or a null expenditure or editPrice hit by !!. If parsing
            // succeeded before the failure, calculationData stays set, so Share still works.
            calculationData = JsonSerializer.getInstance()?.fromJson(item?.json, object : TypeReference<CalculationData?>() {
            })

            val stringBuilder = StringBuffer()

            // One block per expense: title, expenditure, then each selected member's share
            for(index in 0 until calculationData?.expenseDetailsList!!.size) {

                var expenseDetailsData = calculationData?.expenseDetailsList!![index]

                stringBuilder.append("${context?.getString(R.string.app_label_calculate_result_title_detail_list, index + 1)} ")
                if(!StringUtils.isNullOrEmpty(expenseDetailsData.title)) {
                    stringBuilder.append(expenseDetailsData.title)
                } else {
                    stringBuilder.append("-")
                }
                stringBuilder.append("\n")

                stringBuilder.append("${context?.getString(R.string.app_label_expenditure)} : ")
                stringBuilder.append("${AppUtils.formatAmount(expenseDetailsData.expenditure!!)}")
                stringBuilder.append("\n")

                // Only members with isSelect == 1 are listed, and the participant count shows this
                // filtered size. For example, 3 members with 2 selected prints a count of 2 and
                // two name lines.
                var memberList = expenseDetailsData.members?.filter {
                    it.isSelect == 1
                }

                stringBuilder.append("${context?.getString(R.string.app_label_grid_title_kind_participants)} : ${memberList?.size}")
                stringBuilder.append("\n")

                for(mIndex in 0 until memberList!!.size) {
                    var memberData = memberList[mIndex]
                    stringBuilder.append("${memberData.name} : ${AppUtils.formatAmount(memberData.editPrice!!)}")
                    // Newlines go only between members, and blank lines only between expenses, so
                    // the text has no trailing line break.
                    if (mIndex != memberList.size - 1) {
                        stringBuilder.append("\n")
                    }
                }

                if(index != calculationData?.expenseDetailsList!!.size - 1) {
                    stringBuilder.append("\n\n")
                }
            }

            binding.detailText.text = stringBuilder.toString()
        } catch (e: Exception) {

            e.printStackTrace()

        }

        // This runs outside the try, so a null item or createdAt throws here. The pattern gives a
        // 12-hour time with an AM/PM marker.
        binding.dateText.text = AppUtils.formatDate(item?.createdAt!!.time, "yyyy-MM-dd a hh:mm:ss")
    }

    fun onDeleteClick(view: View) {

        val dialog = context?.let {

            MaterialDialog(it)

        }

        dialog?.let {

            it.title(R.string.app_label_calculate_result_title_warning_history_delete)

            it.cancelable(true)

            it.positiveButton(android.R.string.ok) {

                // The DAO delete runs off the main thread; the adapter changes then switch to Main
                // because RecyclerView data must be changed there.
                CoroutineScope(Dispatchers.IO).launch {

                    val databaseManager = DatabaseManager.getInstance(context)
                    databaseManager?.getResultDao()?.delete(item!!)

                    withContext(Dispatchers.Main) {

                        // Removes the entry from the adapter's data before notifying, so the item
                        // count matches the removal. The position is read when the delete
                        // finishes, not when the dialog opened.
                        adapter?.removeItem(position)

                        adapter?.notifyItemRemoved(position)

                        listener?.setEditMode(true)

                    }

                }

            }

            it.negativeButton(android.R.string.cancel)

            it.show()

        }

    }

    fun onEditClick(view: View) {

        // Throws if the row was bound with a null item or an item with null json.
        listener?.postRequestJson(item?.json!!)
    }

    fun onShareClick(view: View) {

        context?.let {

            val title = it.getString(R.string.app_label_calculate_result_title)

            // Uses calculationData from the last bind; it is null if parsing failed, so a null
            // share text may be passed.
            AppUtils.shareText(it, title, calculationData?.calculationResultShareText)

        }

    }
}
