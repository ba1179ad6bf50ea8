/*
 * Redraws the member tags and result text from calculationData and saves it as JSON, without
 * touching the expense adapter. Because it updates views, it must run on the main thread.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import utils.StringUtils
import android.view.View
import common.utils.AppUtils
import logging.AppLog

fun CalculatorFragment.updateMemberViewsAndSave() {
    with(binding) {
        this?.hashtagView?.setData(calculationData.members?.toList()!!) { data ->
            AppLog.log("item name : " + data.name)
            data.name
        }


        // The result text is hidden while members are non-empty by StringUtils.isEmpty, and shown
        // otherwise.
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
