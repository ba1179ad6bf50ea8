package com.meldatro.apps.dutchpaycalculator.ui.main

import android.view.View
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import common.utils.AppUtils
import log.AppLog
import model.MemberInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.StringUtils

/* <<<<<<<<<<<<<<<<<<<< 사용자 동작 >>>>>>>>>>>>>>>>>>>> */
/**
 * 인원 추가
 */
suspend fun CalculatorFragment.addMember(memberInput: MemberInput) {

    // [1] 멤버 데이터 가져오기
    val memberData: MemberData = memberInput.memberData

    AppLog.log("memberData : $memberData")

    // A name containing commas is split into several members; "Kim,,Lee" adds "Kim" and "Lee".
    // Pieces are not trimmed, so "Kim, Lee" keeps the leading space in " Lee".
    if (memberData.name.contains(",")) {
        // The pieces are collected first and added with a single addAll, so the batch gets one
        // refresh.
        val members: MutableList<MemberData> = mutableListOf()
        memberData.name.split(",").forEach { item ->
            if (!StringUtils.isEmpty(item)) {
                members.add(MemberData(item))
            }
        }

        // If members is null, nothing is added, but the view refresh below still runs.
        calculationDataOf.members?.addAll(members)

        // [4] 멤버 화면 갱신
        withContext(Dispatchers.Main) { addMembersUiRefresh() }
    } else {
        // [2] 멤버 추가
        calculationDataOf.members?.add(memberData)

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
    calculationDataOf.resetMembers()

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
    calculationDataOf.members?.remove(memberData)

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
    viewModelOf.calculate(
        adapterOf.itemList(),
        calculationDataOf
    )

    // [2] 멤버 아이템 업데이트
    withContext(Dispatchers.Main) { recalculateUiRefresh() }
}

/**
 * 정산 다시 계산
 */
fun CalculatorFragment.recalculateUiRefresh() {

    // [5] 멤버 아이템 업데이트
    adapterOf.setUpdated(true)
    // The full data set is reported as changed because recalculation can change every member's
    // row.
    adapterOf.notifyDataSetChanged()

    // [6] 계산 결과 캐시에 마지막 상태 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationDataOf.toJsonString()
    )

}

/**
 * 정산 재계산
 * */
suspend fun CalculatorFragment.recalculateAll() {

    // The calculation runs in the caller's context; only the UI refresh is switched to Main.
    viewModelOf.calculate(
        adapterOf.itemList(),
        calculationDataOf
    )

    // [2] 멤버 아이템 업데이트
    withContext(Dispatchers.Main) { recalculateAllUiRefresh() }
}

/**
 * This performs the same steps as recalculateUiRefresh.
 */
fun CalculatorFragment.recalculateAllUiRefresh() {
    // [5] 멤버 아이템 업데이트
    adapterOf.setUpdated(true)
    adapterOf.notifyDataSetChanged()

    // [6] 계산 결과 캐시에 마지막 상태 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationDataOf.toJsonString()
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
        // members must be non-null here. toList hands the view a snapshot rather than the live
        // mutable list.
        setData(calculationDataOf.members?.toList()!!) { data ->
            AppLog.log("item name : ${data.name}")
            // The lambda's last expression is the label shown for each tag.
            data.name
        }
    }

    // [2] 인원 유무에 따라 안내 문구 표시
    if (!StringUtils.isEmpty(calculationDataOf.members)) {
        // The guidance text is shown only while there are no members.
        binding?.resultText?.visibility = View.GONE
    } else {
        binding?.resultText?.visibility = View.VISIBLE
    }

    // [3] 계산 데이터 캐시에 마지막 상태로 저장
    AppUtils.instance.putString(
        context = requireContext(),
        key = "CALCULATION_INFO_JSON",
        value = calculationDataOf.toJsonString()
    )
}

/* <<<<<<<<<<<<<<<<<<<< 화면 Refresh >>>>>>>>>>>>>>>>>>>> */
