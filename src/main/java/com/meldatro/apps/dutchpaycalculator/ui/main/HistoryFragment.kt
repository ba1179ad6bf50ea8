/*
 * Lists the stored calculation results in a RecyclerView and keeps the title count and the
 * delete-all button in step with the database. Each load or count reads through ResultDao in an IO
 * coroutine, then switches to the main thread, where it stops early if the fragment is no longer
 * added. onCreated wires the views and the view model observers. onResume and pull-to-refresh call
 * loadHistory, while the view model's edit-mode flag calls only countHistory. The first load after
 * creation is posted to the main looper rather than run at once.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.meldatro.apps.dutchpaycalculator.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.AppUtils
import common.utils.JsonSerializer
import dao.ResultDao
import app.binding.HistoryFragmentBaseBinding
import decoration.DividerDecoration
import extensions.scrollToPositionWithOffset
import app.result.list.CalculationResultAdapter
import app.result.list.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.SummaryModel

/**
 * Passes the layout resource and the view model class to BaseFragment, which supplies binding and
 * viewModel to the code below.
 */
class HistoryFragment : BaseFragment<HistoryFragmentBaseBinding, MainViewModel>(R.layout.history_fragment_base, MainViewModel::class) {
    
    companion object {

        /**
         * An empty Bundle is attached so that arguments is never null for a fragment made here.
         */
        fun newInstance() = HistoryFragment().apply {
            arguments = Bundle()
        }
    }
    
    /**
     * Built on first access, which happens in setupViews. It shares this fragment's viewModel and
     * a Glide request manager tied to this fragment's lifecycle.
     */
    private val adapter by lazy {
        CalculationResultAdapter(
            viewModel,
            Glide.with(this)
        )
    }

    /**
     * Fragment 가 사용자 탭에 의해 focus 를 잃었을때도 호출이 되게된다.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // When the fragment becomes visible while already shown, onResume is called by hand so the
        // list reloads without waiting for a lifecycle change.
        if(isVisibleToUser){
            if (isVisible) {
                onResume()
            }
        }
    }

    /**
     * Fragment 가 focus 를 갖고있는경우 onResume 이 호출될것이고 사라져 있는경우 필요한지 여부를 판단해야 함.
     */
    override fun onResume() {
        super.onResume()

        // The direct call from setUserVisibleHint can arrive outside the resumed state. This check
        // lets the load go ahead only while the fragment is actually resumed.
        if (!isResumed) {
            return
        }

        loadHistoryWhenReady()
    }

    /**
     * 이력을 조회한다. 최초 조회는 main looper 에 post 하여 수행한다.
     */
    private fun loadHistoryWhenReady() {
        // isLoaded is set before posting, so a second onResume that arrives before the posted call
        // runs falls through to an immediate load instead of posting again.
        if (!isLoaded) {
            isLoaded = true

            // A zero delay still defers loadHistory until the main looper reaches this message,
            // after the work now running on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                loadHistory()
            }, 0)
        }
        else {
            loadHistory()
        }
    }

    private fun initState() {

    }

    private fun initCallbacks() {

    }
    
    override fun onCreated(savedInstanceState: Bundle?) {
        // Binding comes first because the observers and setupViews both read binding.
        setupBinding()
        initCallbacks()
        initState()
        observeViewModel()
        setupUi()
    }

    /**
     * 화면 UI 설정
     */
    private fun setupUi() {
        setupViews()
    }

    private fun observeViewModel(){

        // A non-empty request is handed to MainActivity, then reset to an empty string so that
        // LiveData redelivering its latest value does not forward the same request twice.
        viewModel.getRequestJson().observe(this) { requestJson: String ->

            if (!TextUtils.isEmpty(requestJson) && activity is MainActivity) {
                (activity as MainActivity).requestCalculatorFragment(requestJson)
                viewModel.setRequestJson("")
            }
        }

        viewModel.getCalculationResult().observe(this) { result: String->
            if (!TextUtils.isEmpty(result)) {
                // A string that fails to parse is caught and only printed, so a bad result leaves
                // the screen as it was.
                try {
                    val serializer: JsonSerializer? = JsonSerializer.getInstance()

                    val calculationData: CalculationData?
                            = serializer?.fromJson(result, object : TypeReference<CalculationData>() {})

                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        // The flag is reset to false after counting, so each true value triggers exactly one
        // recount.
        viewModel.getEditMode().observe(this) { refresh: Boolean->
            if (refresh) {
                countHistory()
                viewModel.setEditMode(false)
            }
        }
    }

    internal fun loadHistory(){
        CoroutineScope(Dispatchers.IO).launch {

            // If the fragment has no context when the coroutine starts, the load does nothing.
            context?.let {

                //여기서 Data 를 조회하여 해당 내용을 ViewModels 에 셋팅
                val resultDao: ResultDao? = DatabaseManager.getInstance(it)?.getResultDao()
                val historyList = resultDao?.getAll()//data query

                withContext(Dispatchers.Main) {
                    // A load that ends after its fragment is gone changes nothing.
                    if (!isAdded) return@withContext

                    // The adapter's list is only changed on the main thread, while nothing lays it out.
                    //ListAdapter 에서 사용할 Data Model 을 생성
                    viewModel.buildHistoryItems(it, adapter.items, historyList)

                    val sBuffer = StringBuffer(getString(R.string.history_title)).apply {
                        // With three stored results the title becomes the history title followed
                        // by "(3)". An empty list leaves the bare title.
                        if (historyList == null || historyList.size != 0) {
                            append("(")
                            append(historyList?.size)
                            append(")")
                        }
                    }

                    binding?.titleLabel?.text = sBuffer.toString()

                    // The delete-all button is disabled only for a known-empty list. A null list keeps it
                    // enabled, which matches countHistory.
                    binding?.deleteAllButton?.isEnabled = !(historyList != null && historyList.size == 0)

                    // can stop loading.
                    binding?.refreshLayout?.isRefreshing = false
                    // dataLoaded is set before the full rebind so the adapter draws the loaded
                    // state rather than its initial one.
                    adapter.dataLoaded = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 전체 삭제 확인 다이얼로그를 표시한다.
     */
    fun showDeleteDialog(view: View) {
        // Without a context no dialog is shown.
        context?.let {
            MaterialDialog(it).show {

                title(R.string.main_menu_delete_all)
                cancelable(true)

                positiveButton(android.R.string.ok) {

                    // Deletion runs off the main thread. loadHistory then starts its own IO read
                    // and refreshes the list, the title and the button.
                    CoroutineScope(Dispatchers.IO).launch {
                        context?.let {
                            val resultDao: ResultDao? = DatabaseManager.getInstance(it)?.getResultDao()
                            resultDao?.deleteAll()

                            loadHistory()
                        }
                    }
                }

                negativeButton(android.R.string.cancel)
            }
        }
    }

    /**
     * 전체 이력 개수를 조회하여 제목과 버튼 상태를 갱신한다.
     */
    fun countHistory() {

        // Reads only the row count, updating the title and the button without rebuilding the
        // adapter's list.
        CoroutineScope(Dispatchers.IO).launch {

            context?.let {

                val resultDao: ResultDao? = DatabaseManager.getInstance(it)?.getResultDao()
                val totalCount: Int? = resultDao?.count()

                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext

                    val sBuffer = StringBuffer(getString(R.string.history_title)).apply {
                        // For example, a count of 5 gives a title ending in "(5)" with the button
                        // enabled, and a count of 0 gives the bare title with the button disabled.
                        if (totalCount == null || totalCount != 0) {
                            append("(")
                            append(totalCount)
                            append(")")
                        }
                    }

                    binding?.titleLabel?.text = sBuffer.toString()

                    binding?.deleteAllButton?.isEnabled = totalCount == null || totalCount != 0
                }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        // Does nothing when the view binding is gone.
        binding?.historyList?.scrollToPositionWithOffset(position)
    }

    /**
     * RecyclerView 와 새로고침 레이아웃을 설정한다.
     */
    private fun setupViews() {

        binding?.historyList?.apply {

            // The label is needed because inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@HistoryFragment.adapter

            layoutManager = LinearLayoutManager(context)

            initialize()

            // 첫 항목이 보이면 스크롤 화살표를 숨긴다.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) on an
                    // empty list, which matches neither branch, so the arrow keeps its last state.
                    val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
                    val firstVisiblePosition: Int = manager.findFirstVisibleItemPosition()

                    if(firstVisiblePosition == 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.GONE)
                    } else if(firstVisiblePosition > 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                    }
                }
            })

            val dividerDecoration = DividerDecoration(LinearLayout.VERTICAL, AppUtils.dpToPx(context, 0F))
            dividerDecoration.setMargins(this, 0, AppUtils.dpToPx(context, 50F), 0, 0)
            addItemDecoration(dividerDecoration)

            // The text and colour resource shown when the list is empty are handed to
            // setRecyclerEmptyData.
            val summaryModel = SummaryModel(getString(R.string.manage_fragment_empty_title)).apply {
                textColor = R.color.colorWhite
            }

            //Empty Data 설정...
            setRecyclerEmptyData(summaryModel)
        }

        binding?.refreshLayout?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                // Pulling to refresh reloads the list and clears the spinner.
                loadHistory()
                // The spinner is cleared at once, and loadHistory clears it again when its read
                // finishes.
                binding?.refreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Registering in a field initializer meets the rule that registerForActivityResult be called
     * before the fragment is created.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result: ActivityResult->
        result.resultCode
    }
}
