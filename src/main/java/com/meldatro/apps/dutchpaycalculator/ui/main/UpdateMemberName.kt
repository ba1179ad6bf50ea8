/*
 * Copies the name entered in a member input dialog onto an existing member. On the main thread it
 * then redraws the member tags, toggles the result text and saves the calculation as JSON.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import utils.StringUtils
import android.view.View
import com.meldatro.apps.dutchpaycalculator.data.MemberData
import common.utils.AppUtils
import logging.AppLog
import dialog.MemberInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalculatorFragment.updateMemberName(
    source: MemberInputDialog,
    data: MemberData,
) {
    source.memberData.let {
        AppLog.log("memberData : $data")
        // data is changed in place, so the new name reaches calculationData only if it holds this
        // same MemberData instance.
        data.name = it.name
    }

    withContext(Dispatchers.Main) {
        with(binding) {
            // Inside this lambda, data is each tag item and shadows the parameter.
            this?.hashtagView?.setData(calculationData.members?.toList()!!) { data ->
                AppLog.log("item name : " + data.name)
                data.name
            }


            if (!StringUtils.isEmpty(calculationData.members)) {
                this?.resultText?.visibility = View.GONE
            } else {
                this?.resultText?.visibility = View.VISIBLE
            }

            AppUtils.putString(
                requireContext(), "CALCULATION_INFO_JSON", calculationData.toJsonString()
            )
        }
    }
}
