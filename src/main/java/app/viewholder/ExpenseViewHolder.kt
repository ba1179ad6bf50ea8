/*
 * Shows one expense entry in a RecyclerView list and handles the actions on it. bindExpense fills
 * the layout from an ExpenseDetailsData and keeps it in expense. The delete, edit and drag actions
 * then work on that stored object and on the holder's adapter position. A confirmed delete removes
 * the item from the BaseAdapter and then passes the expense to the MainViewModel listener. A long
 * press on the members button starts a drag through the adapter's startDragListener.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.ItemViewHolder
import app.binding.ExpenseDetailBinding
import app.result.list.MainViewModel
import helper.AppLifecycleManager
import utils.StringUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.dutchpaycalculator.BR
import com.meldatro.apps.dutchpaycalculator.R
import adapter.BaseAdapter
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.ui.main.MainActivity
import common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 비용 상세 입력 뷰홀더
 */
class ExpenseViewHolder(parent: ViewGroup, view: View, binding: ViewDataBinding, private val listener: MainViewModel?) : ItemViewHolder(view), View.OnClickListener, View.OnLongClickListener {
    companion object {
        /**
         * Inflates expense_detail without attaching it to parent, since the RecyclerView adds the
         * row itself.
         */
        fun create(parent: ViewGroup, listener: MainViewModel?): ExpenseViewHolder {
            val binding: ExpenseDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.expense_detail, parent, false) /** ExpenseDetailBinding */
            val itemView = binding.root
            val holder = ExpenseViewHolder(parent, itemView, binding, listener)
            return holder
        }
    }

    /**
     * The binding handed to the constructor must be an ExpenseDetailBinding, otherwise this cast
     * throws a ClassCastException.
     */
    private val binding: ExpenseDetailBinding = binding as ExpenseDetailBinding    /** ExpenseDetailBinding */
    /**
     * Stays null until bindExpense runs. The delete and edit actions dereference it with !!, so
     * they need a prior bind.
     */
    private var expense: ExpenseDetailsData? = null

    init {
        recyclerView = parent
        context = parent.context
        // Unchecked cast: the holder may only be created for a RecyclerView whose adapter is a
        // BaseAdapter, otherwise construction throws.
        adapter = (recyclerView as RecyclerView).adapter as BaseAdapter

        initViews()

        // Only membersButton gets this holder as its long-click listener.
        setupLongClickListener()
    }

    private fun initViews() {

    }

    private fun setupLongClickListener(){
        binding.membersButton.setOnLongClickListener(this)
    }

    /**
     * 뷰홀더에 리스트아이템 객체를 바인딩
     * @param data : 리스트아이템 객체
     */
    override fun bind(data: Any?) {
        // Any data that is not an ExpenseDetailsData (or null) makes this cast throw.
        bindExpense(data as ExpenseDetailsData?)
    }

    fun bindExpense(data: ExpenseDetailsData?) {
        binding.setVariable(BR.item, data)
        // Exposes this holder to the layout as the view variable. executePendingBindings applies
        // the bindings at once, before the manual text updates below.
        binding.setVariable(BR.view, this)
        binding.executePendingBindings()

        expense = data
        // Records the holder's current adapter position on the data object.
        data?.position = bindingAdapterPosition

        var builder = StringBuffer()
        // The position is shown 1-based: the row at position 0 gets the format argument 1,
        // followed by a space.
        builder.append(context?.getString(R.string.txt_details_title, bindingAdapterPosition + 1)).append(" ")  /** 상세 내용 */
        // A title that StringUtils reports as empty is shown as "-".
        if (!StringUtils.isEmpty(data?.title)){
            builder.append(data?.title)
        } else {
            builder.append("-")
        }
        binding.titleLabel.text = builder.toString()

        builder = StringBuffer()
        // Both data and its expenditure must be non-null, otherwise !! throws.
        builder.append(context?.getString(R.string.txt_amount_price)).append(" : ").append(AppUtils.formatAmount(data?.expenditure!!))    /** 지출금액 */
        binding.nameView.text = builder.toString()

        builder = StringBuffer()
        // Only members with isSelect == 1 are counted and listed. For example, 3 members with 2
        // selected show a count of 2.
        val members = data?.members?.filter { it.isSelect == 1 }
        builder.append(context?.getString(R.string.txt_member_count)).append(" : ").append(members?.size)  /** 같이한 인원 수 */
        binding.amountView.text = builder.toString()

        builder = StringBuffer()
        // A null members list throws here through !!.
        for (i in 0 until members?.size!!){
            var editMember = members?.get(i)
            builder.append(editMember?.name)
            builder.append(" : ")
            builder.append(AppUtils.formatAmount(editMember?.editPrice!!))

            // Lines are separated but not terminated. Two members give "A : x\nB : y".
            if (i != members?.size!! - 1){
                builder.append("\n")
            }
        }
        binding.statusView.text = builder.toString()
    }

    /**
     * 삭제 버튼 클릭시 아이템 삭제를 처리하는 다이얼로그 창 출력
     * @param view
     */
    fun showDeleteDialog(view: View){
        // Without a context, no dialog is shown.
        context?.let { context ->
            MaterialDialog(context).show {
                title(R.string.dlg_check_title)
                cancelable(true)

                // Only OK triggers the deletion. Cancel has no action attached.
                positiveButton(android.R.string.ok){
                    onConfirmDelete(this)
                }

                negativeButton(android.R.string.cancel)
            }
        }
    }

    /**
     * (예) 버튼 클릭시, 해당 아이템을 삭제함
     * @param dialog
     */
    private fun onConfirmDelete(dialog: MaterialDialog) {
        // The work is launched on IO but immediately switches to Main, so the adapter and listener
        // calls run on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // The item is removed from the adapter data before notifying, using
                // bindingAdapterPosition for both calls.
                adapter?.removeItem(bindingAdapterPosition)
                adapter?.notifyItemRemoved(bindingAdapterPosition)

                // The listener gets the stored expense after the adapter row has been removed.
                listener?.setDeleteExpense(expense!!)
            }
        }
    }

    /**
     * 아이콘을 회전하고 멤버별 금액 목록의 표시 여부를 전환
     * @param view
     */
    fun toggleMembers(view: View){
        // A rotation of 90 means collapsed, so the first tap expands: rotation becomes 270 and
        // statusView becomes visible. Any other rotation collapses the list back to 90 and GONE.
        if (binding.expandIcon.rotation == 90f){
            binding.expandIcon.rotation = 270f
            binding.statusView.visibility = View.VISIBLE
        } else {
            binding.expandIcon.rotation = 90f
            binding.statusView.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {

    }

    /**
     * 삭제 버튼 롱클릭시 드래그 시작
     * @param view
     * @return
     */
    override fun onLongClick(view: View): Boolean {
        // Returning false leaves the long click unconsumed.
        if (view == binding.membersButton) {
            adapter?.startDragListener?.onStartDrag(this)
        }

        return false
    }

    fun copyToClipboard(view: View) {
        // Copies the txt_member_remove string resource, not any expense data.
        AppUtils.copyToClipboard(context, context?.getString(R.string.txt_member_remove))
    }

    /**
     * 정산 편집
     * @param view
     */
    fun openEditScreen(view: View) {
        // Throws if the current activity is not a MainActivity.
        val activity: MainActivity = AppLifecycleManager.getCurrentActivity() as MainActivity                                                        /** MainActivity */
        // The data is marked with editMode 1 before it is handed to the activity.
        this@ExpenseViewHolder.expense?.editMode = 1
        activity.showExpenseDetails(expense!!)
    }

}
