package com.meldatro.apps.dutchpaycalculator.ui.main

import utils.StringUtils
import android.view.View
import common.utils.AppUtils
import logging.AppLog

/**
 * Refreshes the member tags and result text from calculationData, puts the adapter into edit mode
 * and redraws it, then saves the calculation as JSON. Because it updates views, it must run on the
 * main thread.
 */
fun CalculatorFragment.updateMemberViews() {
    with(binding) {
        this?.hashtagView?.setData(calculationData.members?.toList()!!) { data ->
            AppLog.log("item name : " + data.name)
            data.name
        }


        if (!StringUtils.isEmpty(calculationData.members)) {
            this?.resultText?.visibility = View.GONE
        } else {
            this?.resultText?.visibility = View.VISIBLE
        }

        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()

        AppUtils.putString(
            requireContext(), "CALCULATION_INFO_JSON", calculationData.toJsonString()
        )
    }
}
