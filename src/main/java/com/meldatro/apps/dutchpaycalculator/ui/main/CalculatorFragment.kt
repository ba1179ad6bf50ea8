/*
 * Holds one CalculationData of members and expenses, shows the members as tags in a HashtagView
 * and the expenses as rows in a RecyclerView that viewModel.collectExpenseItems fills through
 * adapter.items. On creation it restores the JSON last stored under CALCULATION_INFO_JSON, or
 * starts an empty calculation when nothing is stored. Member dialogs, ExpenseInputActivity
 * results, swipes, drags and resets change calculationData, often inside an IO coroutine. They
 * then switch to Main to redraw and write the whole calculation back under the same key. Calculate
 * inserts a result row through DatabaseManager and asks MainActivity to show its history, while a
 * keyboard height provider is attached and detached along the fragment lifecycle.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import com.meldatro.apps.dutchpaycalculator.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.greenfrvr.hashtagview.HashtagView
import common.utils.AppUtils
import common.utils.JsonSerializer
import app.result.list.MainViewModel
import app.result.list.ExpenseAdapter
import base.BaseFragment
import base.ItemViewHolder
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.StringUtils
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHeightProvider
import app.binding.CalculatorFragmentBaseBinding
import dialog.MemberInputDialog
import entity.ExpenseSummary
import model.SummaryModel
import listener.SwipeListener
import listener.StartDragListener
import touch.ItemTouchCallback
import java.util.Collections

/**
 *  계산 Fragment
 */
class CalculatorFragment : BaseFragment<CalculatorFragmentBaseBinding, MainViewModel>(R.layout.calculator_fragment_base, MainViewModel::class), KeyboardHeightListener, HashtagView.TagsClickListener {

    /**
     * Created in initKeyboardHeightProvider. Its listener is set in startKeyboardHeightProvider
     * and onResume, cleared in onPause, and the provider is closed in onDestroy.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Built in setupRecyclerView; the adapter's StartDragListener starts drags through it, and the
     * null-safe call does nothing before it is assigned.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * The working copy of members and expenses that every add, edit, remove and reset changes.
     * initComponents, restoreCalculation and resetCalculation(null) replace the whole object, and
     * the refresh paths serialize it under CALCULATION_INFO_JSON.
     */
    internal var calculationData : CalculationData = CalculationData() //계산정보

    companion object {
        // Attaches an empty argument Bundle; the shown code reads no arguments from it.
        fun newInstance(): CalculatorFragment {
            val args = Bundle()
            val fragment = CalculatorFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     *  지출 어댑터
     */
    internal val adapter: ExpenseAdapter by lazy {
        // Built on first access, which in onCreated is setupRecyclerView. The same instance's
        // items list is what collectExpenseItems fills on every recalculation.
        ExpenseAdapter(viewModel, Glide.with(this))
    }



    /**
     * onCreated
     *
     * @param savedInstanceState    Bundle
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        // initComponents runs last because it restores or resets the calculation, which fills the
        // adapter and sets member tags on views the earlier steps prepared. The tag click listener
        // is already registered by then.
        setupBinding()
        initViews()
        setupHashtagListener()
        observeExpenseDetailsChanged()
        initComponents()
    }



    /**
     * initComponents
     */
    fun initComponents() {
        //키보드 높이 헬퍼 초기화
        initKeyboardHeightProvider()

        //리스너 설정
        setupScrollListener()

        //리스트 뷰 설정
        setupRecyclerView()

        //마지막 정산정보 설정
        val lastJson = AppUtils.getPreferenceString(requireContext(), "CALCULATION_INFO_JSON", "")
        // A stored non-empty string is parsed and restored, and the method returns even when
        // parsing throws. A failed parse therefore keeps the field's default CalculationData and
        // does not fall through to resetCalculation. A null serializer or null result throws at
        // the !! below and is caught the same way.
        if(!StringUtils.isEmpty(lastJson)) {
            try {
                val serializer = JsonSerializer.getInstance()
                val savedData = serializer?.fromJson(lastJson, CalculationDataTypeReference())

                calculationData = savedData!!
                restoreCalculation(calculationData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Reached only when no JSON is stored; a null view takes resetCalculation's immediate path
        // with no confirmation dialog.
        resetCalculation(null)
    }



    /**
     * initViews
     */
    fun initViews() {
    }



    /**
     * showOnResume
     */
    fun showOnResume() {
        // Called from onResume only while the menu is visible; sets the hint only if it is still
        // false.
        if (!this.userVisibleHint) {
            this.userVisibleHint = true
        }
    }



    /**
     * 키보드 높이 헬퍼 설정
     */
    fun initKeyboardHeightProvider() {
        keyboardHeightProvider = KeyboardHeightProvider(activity)
        // The start is posted to the main looper, so it runs in a later message after onCreated
        // returns. This fragment is passed in as the listener for height changes.
        Handler(Looper.getMainLooper()).post { startKeyboardHeightProvider(this) }
    }



    /**
     * 뷰 모델 옵저버 설정
     */
    fun observeExpenseDetailsChanged() {
        // Observed with the fragment as lifecycle owner. Each emitted ExpenseDetailsData opens
        // ExpenseInputActivity for editing; the IO launch switches straight to Main, so the intent
        // and launcher run on the main thread.
        viewModel.expenseDetailsData.observe(this) {
            AppLog.log("expenseDetailsList : $it")
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    onEditExpenseClick(it)
                }
            }
        }
        // An expense row's delete sets deleteExpense: drop it from the calculation and save.
        viewModel.deleteExpense.observe(this) {
            // Runs off the main thread. A swiped row reaches this same path through
            // setDeleteExpense in onItemSwiped.
            CoroutineScope(Dispatchers.IO).launch {
                removeExpenseDetail(it)
            }
        }
    }



    /**
     * setupRecyclerView
     */
    fun setupRecyclerView() {
        // The whole list setup is skipped when the binding is null. initialize and
        // setRecyclerEmptyData are members of the bound list view, not of the plain RecyclerView
        // API.
        binding?.recyclerView?.apply {
            this.setAdapter(this@CalculatorFragment.adapter)
            this.setLayoutManager(LinearLayoutManager(this.getContext()))
            this.initialize()

            this.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            })

            // Shown by the list when it has no rows; it uses the same message that
            // onCalculateClick shows when its readiness check fails.
            val emptyData = SummaryModel(getString(R.string.calculator_message_input_member_expense_data))
            emptyData.textColor = R.color.text_color_gray
            this.setRecyclerEmptyData(emptyData)
        }


        // Selection changes, swipes and moves reported through the adapter arrive here, and each
        // one acts on calculationData.expenseDetailsList by adapter position.
        adapter.setSwipeListener(object : SwipeListener {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                AppLog.log("onSelectedChanged : $actionState")

                // When actionState is ACTION_STATE_IDLE, edit mode is set and the whole calculation is written
                // back under CALCULATION_INFO_JSON. That is the same key initComponents reads at
                // startup, so the saved state includes the new order and any removals.
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        AppLog.log("onSelectedChanged : $actionState")
                        AppLog.log("mCalculationData : ${calculationData}")

                        adapter.setEditMode(true)
                        adapter.notifyDataSetChanged()

                        val calculationInfoJson = calculationData.toJsonString()
                        AppUtils.putString(requireContext(), "CALCULATION_INFO_JSON", calculationInfoJson)
                    }
                }
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // bindingAdapterPosition is NO_POSITION when the holder is no longer bound to the
                // adapter; such swipes change nothing.
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Removes an entry only when the position is a valid index into
                    // expenseDetailsList, the way the row's delete button does, once the adapter
                    // has dropped the row itself.
                    if (calculationData.expenseDetailsList.size > position) {
                        val swiped = calculationData.expenseDetailsList[position]
                        // Posted to the list's message queue, so the deleteExpense observer runs
                        // after this touch callback returns; the observer then calls
                        // removeExpenseDetail.
                        binding?.recyclerView?.post { viewModel.setDeleteExpense(swiped) }
                    }
                }
            }

            override fun onItemMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                //리스트뷰끼리 드래그의 이동을 말한다.
                //실제 Index 데이터는 swap함수를 이용하여 변경시켜줌.
                val from = viewHolder.bindingAdapterPosition
                // Worked example: moving from 1 to 3 swaps (1,2) then (2,3), which carries the
                // item at index 1 to index 3 and shifts the items at 2 and 3 up by one. Moving
                // from 3 to 0 swaps (3,2), (2,1), (1,0).
                val to = target.bindingAdapterPosition

                val size = calculationData.expenseDetailsList.size
                // Moves with an unbound end are ignored, and the size checks skip any swap that
                // would reach past the end of the list.
                if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
                    if (from < to) {
                        for (i in from until to) {
                            if (size > i && size > i + 1) {
                                Collections.swap(calculationData.expenseDetailsList, i, i + 1)
                            }
                        }
                    } else {
                        for (i in from downTo to + 1) {
                            if (size > i && size > i - 1) {
                                Collections.swap(calculationData.expenseDetailsList, i, i - 1)
                            }
                        }
                    }
                }
                return false
            }
        })

        adapter.setStartDragListener(object: StartDragListener {
            override fun onStartDrag(viewHolder: ItemViewHolder) {
                // itemTouchHelper is assigned at the end of this method, after this listener is
                // registered.
                itemTouchHelper?.startDrag(viewHolder)
            }
        })

        // The helper uses the adapter-backed callback and attaches to the same list view;
        // attachToRecyclerView accepts null when the binding is missing.
        val itemTouchCallback = ItemTouchCallback(adapter)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper?.attachToRecyclerView(binding?.recyclerView)

    }



    /**
     * setupScrollListener
     */
    fun setupScrollListener() {
        // Example: scrollY 301 shows the arrow, while 300 or less sets it GONE so it takes no
        // layout space.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 300) {
                binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
            } else {
                binding?.scrollArrow?.setVisibleArrow(View.GONE)
            }
        })
    }

    /**
     * setupHashtagListener
     */
    fun setupHashtagListener() {
        // This fragment is the TagsClickListener, so tapping a member tag calls onItemClicked with
        // that tag's MemberData.
        binding?.hashtagView?.addOnTagClickListener(this)
    }



    /**
     * 키보드 높이 감지 시작
     *
     * @param fragment Fragment
     */
    private fun startKeyboardHeightProvider(fragment: CalculatorFragment) {
        // The provider is started first, then this fragment becomes its listener. onPause clears
        // the listener and onResume sets it again.
        fragment.keyboardHeightProvider?.start()
        fragment.keyboardHeightProvider?.setKeyboardHeightListener(fragment)
    }



    /**
     * 메뉴 표시 상태 변경 시 재기동 처리
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When the fragment becomes visible while already resumed, onResume is called again
        // directly. That re-runs super.onResume, showOnResume and the listener reattach.
        if (menuVisible && isResumed) {
            onResume()
        }
    }



    /**
     * 화면 대기 처리
     */
    override fun onPause() {
        super.onPause()
        if (keyboardHeightProvider != null) {
            // While paused, keyboard height changes do not reach onKeyboardHeightChanged.
            keyboardHeightProvider?.setKeyboardHeightListener(null)
        }
    }



    /**
     * 화면 재기동 처리
     */
    override fun onResume() {
        super.onResume()
        // Only a visible fragment reattaches the listener; a hidden one stays detached after
        // onPause.
        if (isMenuVisible) {
            showOnResume()
            if (keyboardHeightProvider != null) {
                keyboardHeightProvider?.setKeyboardHeightListener(this)
            }
        }
    }



    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider?.close() // stop the keyboard listener
        }
    }




    /**
     * on Add Member Click
     *
     * @param view The item view.
     */
    fun onAddMemberClick(view: View) {
        // The shown dialog is handed to inputDialog through setMaterialDialog after its OK button
        // is disabled.
        val inputDialog = MemberInputDialog(requireContext())
        val dialog = MaterialDialog(requireContext()).show {
            title(R.string.calculator_input_member_dialog_title)
            customView(view = inputDialog, scrollable = true, horizontalPadding = true)

            positiveButton(android.R.string.ok) {
                //멤버 생성 및 추가
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs on IO; addMember itself switches to Main for the tag refresh and save.
                    addMember(inputDialog)
                }
            }
            negativeButton(android.R.string.cancel) {
                //do nothing
            }

            // The !! throws if the input dialog has no binding.
            AppUtils.showKeyboard(requireContext(), inputDialog.binding?.inputEdit!!)
        }

        //disable button as default
        dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false
        inputDialog.setMaterialDialog(dialog)
    }




    /**
     * on Clear Member Click
     *
     * @param view The item view.
     */
    fun onClearMembersClick(view: View) {
        // The confirmation dialog appears only when members exist; resetMembers then runs on IO
        // and refreshes on Main.
        if(!StringUtils.isEmpty(calculationData.members)) {
            MaterialDialog(requireContext()).show {
                message(R.string.common_label_dialog_reset_title)
                cancelable(true)
                positiveButton(android.R.string.ok) {
                    // 백그라운드
                    CoroutineScope(Dispatchers.IO).launch {
                        resetMembers()
                    }
                }

                negativeButton(android.R.string.cancel)
            }
        }
    }



    /**
     * on Add Expense Click
     *
     * @param view The item view.
     */
    fun onAddExpenseClick(view: View) {
        val intent = Intent(requireContext(), ExpenseInputActivity::class.java)
        val expenseDetailsData = ExpenseDetailsData()
        // The new expense starts with the calculation's current members, and the finished expense
        // comes back through addExpenseLauncher.
        expenseDetailsData.members = calculationData.members
        intent.putExtra("EXPENSE_DETAILS_INFO", expenseDetailsData)
        addExpenseLauncher.launch(intent)
    }



    /**
     * on Edit Expense Click
     *
     * @param expenseDetailsData 지출 상세 정보
     */
    fun onEditExpenseClick(expenseDetailsData: ExpenseDetailsData) {

        val intent = Intent(requireContext(), ExpenseInputActivity::class.java)

        // Collects calculation members whose names do not appear in this expense, matching by name
        // only. Example: calculation [A, B, C] and expense [A, C] give checkList [B]. The !!
        // operators throw if either members list is null.
        var checkList = calculationData.members?.filter { item ->
            !(expenseDetailsData.members?.map { item2 -> item2.name }?.contains(item.name))!!
        }!!
        AppLog.log("onClickExpenseDetailsEdit checkList : $checkList")

        //빠진 멤버만큼 추가
        if(!StringUtils.isEmpty(checkList)) {
            // filter keeps the same MemberData objects, so these fields are also set on the
            // calculation's own entries. Added members start unselected with zero price and
            // editPrice.
            checkList.forEach { item ->
                item.isSelect = 0
                item.price = 0.0
                item.editPrice = 0.0
            }

            expenseDetailsData.members?.addAll(checkList)
        }


        // The edited expense returns to editExpenseLauncher, which writes it back at
        // expenseDetailsData.position.
        intent.putExtra("EXPENSE_DETAILS_INFO", expenseDetailsData)
        editExpenseLauncher.launch(intent)
    }



    /**
     * on Clear Expenses Click
     *
     * @param view The item view.
     */
    fun onClearExpensesClick(view: View) {
        // The confirmation dialog appears only when expenses exist; resetExpenses then runs on IO.
        if(!StringUtils.isEmpty(calculationData.expenseDetailsList)) {
            MaterialDialog(requireContext()).show {
                message(R.string.common_label_dialog_reset_title)
                cancelable(true)
                positiveButton(android.R.string.ok) {
                    // 백그라운드
                    CoroutineScope(Dispatchers.IO).launch {
                        resetExpenses()
                    }
                }

                negativeButton(android.R.string.cancel)
            }
        }
    }




    /**
     * on Calculate Click
     *
     * @param view The item view.
     */
    fun onCalculateClick(view: View) {
        // isCalculationCheck returns 0 when the data is ready. Any other value vibrates for 10 ms,
        // shows the input message and stops before any result is computed.
        context?.let { context ->
            if(calculationData.isCalculationCheck() != 0) {
                AppUtils.vibrate(context, 10L)
                AppUtils.showMessage(context, getString(R.string.calculator_message_input_member_expense_data))
                return
            }

            //계산 자료 설정
            calculationData.startCalculationResult()

            // 백그라운드
            CoroutineScope(Dispatchers.IO).launch {
                // Each successful tap inserts a new ExpenseSummary row holding the full
                // calculation JSON; the null-safe calls skip the insert when there is no database
                // or DAO.
                val expenseSummary = ExpenseSummary()
                val resultJson = calculationData.toJsonString()
                AppLog.log("resultJson : $resultJson")
                expenseSummary.json = resultJson

                DatabaseManager.getInstance(this@CalculatorFragment.context)?.getResultDao()?.insert(expenseSummary)

                // Back on Main, the list redraws with the computed results and MainActivity shows
                // its history.
                withContext(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                    mainActivityUpdate()
                }
            }
        }
    }




    /**
     * on Share Click
     *
     * @param view The item view.
     */
    fun onShareClick(view: View) {
        // Uses the same readiness test as onCalculateClick; when it is not 0, nothing is shared
        // and no message is shown.
        if(calculationData.isCalculationCheck() == 0) {
            val shareTitle = requireContext().getString(R.string.calculator_share_dialog_title)
            AppUtils.shareText(requireContext(), shareTitle, calculationData.getCalculationResultShareText())
        }
    }


    /**
     * 스크롤 자동 최하단 동작
     */
    fun scrollToBottom() {
        // Scrolls the NestedScrollView to its bottom edge.
        binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
    }



    /**
     * 계산 정보 복원
     *
     * @param data      최종 정산 결과(Data Object)
     */
     fun restoreCalculation(data : CalculationData?) {
        // The !! throws when data is null; initComponents catches that case on its restore path.
        this.calculationData = data!!
        AppLog.log("calculatorDataSetting : $data")

         CoroutineScope(Dispatchers.IO).launch {
             withContext(Dispatchers.Main) {
                 // The coroutine switches to Main at once. The adapter items are rebuilt from the
                 // restored calculation, then the member views are updated.
                 viewModel.collectExpenseItems(adapter.items, calculationData)
                 updateMemberViews()
             }
         }
     }



    /**
     * 리셋 함수
     *
     * @param view The item view.
     */
    fun resetCalculation(view: View?) {
        // A null view resets at once. A non-null view (a button click) asks for confirmation
        // first, and only when there are members or expenses to lose. OK then resets and saves
        // through resetCalculation().
        if(!StringUtils.isEmpty(view)) {
            // The return below runs whether or not a dialog was shown.
            if (!StringUtils.isEmpty(calculationData.members) || !StringUtils.isEmpty(calculationData.expenseDetailsList)) {
                MaterialDialog(requireContext()).show {
                    message(R.string.common_label_dialog_reset_title)
                    cancelable(true)
                    positiveButton(android.R.string.ok) {
                        CoroutineScope(Dispatchers.IO).launch {
                            resetCalculation()
                        }
                    }

                    negativeButton(android.R.string.cancel)
                }
            }

            return
        }

        //초기값 설정
        calculationData = CalculationData()
        // A fresh object drops the previous calculation before the reset calls set up its lists.
        // members must be non-null after this, because the !! at setData would throw otherwise.
        calculationData.resetMembers()
        calculationData.resetExpenseDetailsList()


        //멤버 설정
        binding?.hashtagView?.removeAll()
        // Unlike refreshMemberViews, this path clears the old tags first and does not write to
        // preferences.
        binding?.hashtagView?.setData(calculationData.members?.toList()!!) { item: MemberData -> getMemberName(item) }

        //멤버 유무에 따른 결과 노출
        if(!StringUtils.isEmpty(calculationData.members)) {
            binding?.resultText?.visibility = View.GONE
        } else {
            binding?.resultText?.visibility = View.VISIBLE
        }

        //정산 결과 표시
        viewModel.collectExpenseItems(adapter.items, calculationData)
        // Edit mode is on and every row redraws, the same way recalculateUiRefresh ends.
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()
    }



    /**
     *  on Keyboard Height Changed
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        AppLog.log("onKeyboardHeightChanged height : $height")
        // Heights of 0 or below call hideKeyboard; positive heights are only logged.
        if(height <= 0) {
            AppUtils.hideKeyboard(requireContext())
        }
    }


    /**
     * on Tags Click event
     *
     * @param item MemberData
     */
    override fun onItemClicked(item: Any?) {
        // Tags are set only from MemberData lists in refreshMemberViews and resetCalculation, so
        // the cast matches each clicked tag.
        val memberData = item as MemberData
        AppLog.log("memberData : $memberData")

        MaterialDialog(requireContext()).show {
            title(text = memberData.name)
            // Menu index 0 opens the edit dialog and index 1 asks for confirmation before
            // removing; any other index does nothing.
            listItems(R.array.calculator_member_menu){_, index, text ->
                when(index) {
                    0 -> {
                        showMemberEditDialog(memberData)

                    }

                    1 -> {
                        //멤버 삭제
                        MaterialDialog(requireContext()).show {
                            message(R.string.calculator_delete_dialog_title)
                            cancelable(true)
                            positiveButton(android.R.string.ok) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    // removeMember removes the entry from members by equals and
                                    // refreshes the tags on Main; the expense list is left
                                    // unchanged.
                                    removeMember(memberData)
                                }
                            }

                            negativeButton(android.R.string.cancel)
                        }
                    }
                }

            }
        }
    }


    /**
     * get Member Name
     *
     * @param item MemberData
     *
     * @return 멤버 이름
     */
    fun getMemberName(item: MemberData): CharSequence {
        AppLog.log("item name : ${item.name}")
        return item.name
    }



    /**
     * show Member Edit Dialog
     *
     * @param memberData MemberData Object
     */
    fun showMemberEditDialog(memberData: MemberData) {
        // The dialog edits a clone, while the original memberData goes separately to
        // updateMemberName along with the dialog.
        val cloneMember = memberData.clone()
        val inputDialog = MemberInputDialog(requireContext(), cloneMember)
        val dialog = MaterialDialog(requireContext()).show {
            title(R.string.calculator_input_member_dialog_title_edit)
            customView(view = inputDialog, scrollable = true, horizontalPadding = true)

            positiveButton(android.R.string.ok) {
                // Both steps run on the IO coroutine, and collectExpenseItems follows
                // updateMemberName without switching to Main.
                CoroutineScope(Dispatchers.IO).launch {
                    //이름만 체크하여 업데이트
                    updateMemberName(inputDialog, memberData)

                    //정산 결과 표시
                    viewModel.collectExpenseItems(adapter.items, calculationData)
                }
            }
            negativeButton(android.R.string.cancel) {
                //do nothing
            }

            AppUtils.showKeyboard(requireContext(), inputDialog.binding?.inputEdit!!)
        }

        //disable button as default
        dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false
        inputDialog.setMaterialDialog(dialog)
    }


    /**
     * on Result of <ExpenseInputActivity>
     *
     * @param result ActivityResult Object
     */
    private val editExpenseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {
                AppLog.log("requestExpenseInputActivity RESULT_OK")

                result.data?.getSerializableExtra("EXPENSE_DETAILS_INFO")?.let {
                    // The extra is read a second time and cast; it replaces the entry at its
                    // stored position, and an out-of-range position throws
                    // IndexOutOfBoundsException.
                    val expenseDetailsData = (result.data?.getSerializableExtra("EXPENSE_DETAILS_INFO") as ExpenseDetailsData?)!!

                    //지출 정보 저장
                    calculationData.expenseDetailsList[expenseDetailsData.position] = expenseDetailsData

                    AppLog.log("@# expenseDetailsData : $expenseDetailsData")
                    AppLog.log("@# mCalculationData : $calculationData")

                    // recalculateAll rebuilds the items, then redraws and saves on Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        //정산 결과 표시
                        recalculateAll()
                    }
                }

            }
            RESULT_CANCELED -> {
                AppLog.log("requestExpenseInputActivity RESULT_CANCELED")
            }
        }
    }



    /**
     * on Result of <ExpenseInputActivity>
     *
     * @param result ActivityResult Object
     */
    private val addExpenseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {
                AppLog.log("requestExpenseInputActivity RESULT_OK")

                result.data?.getSerializableExtra("EXPENSE_DETAILS_INFO")?.let {
                    // Appended to the end of expenseDetailsList, so it becomes the last row after
                    // recalculate.
                    val expenseDetailsData = (result.data?.getSerializableExtra("EXPENSE_DETAILS_INFO") as ExpenseDetailsData?)!!

                    //지출 정보 저장
                    calculationData.expenseDetailsList.add(expenseDetailsData)

                    AppLog.log("@# expenseDetailsData : $expenseDetailsData")
                    AppLog.log("@# mCalculationData : $calculationData")

                    CoroutineScope(Dispatchers.IO).launch {
                        //정산 결과 표시
                        recalculate()
                    }
                }

            }
            RESULT_CANCELED -> {
                AppLog.log("requestExpenseInputActivity RESULT_CANCELED")
            }
        }
    }

}


/* <<<<<<<<<<<<<<<<<<<< 사용자 동작 >>>>>>>>>>>>>>>>>>>> */
/**
 * 인원 추가
 */
suspend fun CalculatorFragment.addMember(memberInput: MemberInputDialog) {

    // [1] 멤버 데이터 가져오기
    val memberData: MemberData = memberInput.memberData

    AppLog.log("memberData : $memberData")

    // A name containing commas is split into several members, and empty pieces are skipped.
    // Example: "A,,B," adds A and B. Pieces are not trimmed, so "A, B" gives "A" and " B".
    if (memberData.name.contains(",")) {
        val members: MutableList<MemberData> = mutableListOf()
        memberData.name.split(",").forEach { item ->
            if (!StringUtils.isEmpty(item)) {
                members.add(MemberData(item))
            }
        }

        // Names are not compared with existing members, so repeated names are added again.
        calculationData.members?.addAll(members)

        // [4] 멤버 화면 갱신
        withContext(Dispatchers.Main) { addMembersUiRefresh() }
    } else {
        // [2] 멤버 추가
        calculationData.members?.add(memberData)

        // [4] 멤버 화면 갱신
        withContext(Dispatchers.Main) { addMemberUiRefresh() }
    }
}

/**
 * 인원 추가
 */
fun CalculatorFragment.addMemberUiRefresh() {
    // 멤버 refresh
    refreshMemberViews()
}

/**
 * 인원 추가
 */
fun CalculatorFragment.addMembersUiRefresh() {
    // 멤버 refresh
    refreshMemberViews()
}

/**
 * 인원 초기화
 */
suspend fun CalculatorFragment.resetMembers() {

    // [1] 인원 초기화
    calculationData.resetMembers()

    // [2] 멤버 화면 갱신
    withContext(Dispatchers.Main) { resetMembersUiRefresh() }
}

/**
 * 인원 초기화
 */
fun CalculatorFragment.resetMembersUiRefresh() {

    // 멤버 refresh
    refreshMemberViews()
}

/**
 * 인원 삭제
 */
suspend fun CalculatorFragment.removeMember(memberData: MemberData) {

    // [1] 멤버 삭제
    calculationData.members?.remove(memberData)

    // [2] 멤버 화면 갱신
    withContext(Dispatchers.Main) { removeMemberUiRefresh() }
}

/**
 * 인원 삭제
 */
fun CalculatorFragment.removeMemberUiRefresh() {

    // 멤버 refresh
    refreshMemberViews()
}

/**
 * 정산 다시 계산
 */
suspend fun CalculatorFragment.recalculate() {

    // [1] 모든 멤버 결과 다시 계산
    viewModel.collectExpenseItems(
        adapter.items,
        calculationData
    )

    // [2] 멤버 아이템 업데이트
    withContext(Dispatchers.Main) { recalculateUiRefresh() }
}

/**
 * 정산 다시 계산
 */
fun CalculatorFragment.recalculateUiRefresh() {

    // [5] 멤버 아이템 업데이트
    adapter.setEditMode(true)
    // Every row redraws, then the whole calculation is saved so a restart restores this state.
    // Both steps need the main thread because they use the adapter and requireContext.
    adapter.notifyDataSetChanged()

    // [6] 계산 결과 캐시에 마지막 상태 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationData.toJsonString()
    )

}

/**
 * 정산 재계산
 * */
suspend fun CalculatorFragment.recalculateAll() {

    // Performs the same steps as recalculate: it rebuilds the items on the caller's thread, which
    // is IO here, then redraws and saves on Main.
    viewModel.collectExpenseItems(
        adapter.items,
        calculationData
    )

    // [2] 멤버 아이템 업데이트
    withContext(Dispatchers.Main) { recalculateAllUiRefresh() }
}

/**
 * Turns on edit mode, redraws every row and saves under CALCULATION_INFO_JSON, like
 * recalculateUiRefresh; it must run on Main.
 */
fun CalculatorFragment.recalculateAllUiRefresh() {
    // [5] 멤버 아이템 업데이트
    adapter.setEditMode(true)
    adapter.notifyDataSetChanged()

    // [6] 계산 결과 캐시에 마지막 상태 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationData.toJsonString()
    )
}

/**
 * 메인 액티비티 업데이트
 * */
fun CalculatorFragment.mainActivityUpdate() {
    (activity as MainActivity).showHistory()
}

/* <<<<<<<<<<<<<<<<<<<< 사용자 동작 >>>>>>>>>>>>>>>>>>>> */

/* <<<<<<<<<<<<<<<<<<<< 화면 Refresh >>>>>>>>>>>>>>>>>>>> */

/**
 * 인원 목록 화면 갱신
 * */
fun CalculatorFragment.refreshMemberViews() {

    // [1] 해시태그 뷰 인원 업데이트
    binding?.hashtagView?.apply {
        // The !! throws if members is null; each tag's label is that member's name.
        setData(calculationData.members?.toList()!!) { data ->
            AppLog.log("item name : ${data.name}")
            data.name
        }
    }

    // [2] 인원 유무에 따라 안내 문구 표시
    if (!StringUtils.isEmpty(calculationData.members)) {
        // The guide text shows only when the member list is empty.
        binding?.resultText?.visibility = View.GONE
    } else {
        binding?.resultText?.visibility = View.VISIBLE
    }

    // [3] 계산 데이터 캐시에 마지막 상태로 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationData.toJsonString()
    )
}

/* <<<<<<<<<<<<<<<<<<<< 화면 Refresh >>>>>>>>>>>>>>>>>>>> */
