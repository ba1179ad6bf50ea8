/*
 * Starts a fresh calculation by replacing calculationData with a new object, clearing its members
 * and expenses, and rebuilding the adapter rows. On the main thread it then redraws the member
 * tags and result text and clears the saved state.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import utils.StringUtils
import android.view.View
import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import common.utils.AppUtils
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalculatorFragment.resetCalculation() {
    calculationData = CalculationData()
    calculationData.resetMembers()
    calculationData.resetExpenseDetailsList()

    viewModel.collectExpenseItems(adapter.items, calculationData)
    adapter.setEditMode(true)
    withContext(Dispatchers.Main) {
        adapter.notifyDataSetChanged()
        with(binding) {
            this?.hashtagView?.removeAll()

            // The !! throws if members is null, so resetMembers must leave a non-null collection
            // here.
            this?.hashtagView?.setData(calculationData.members?.toList()!!) { data ->
                AppLog.log("item name : " + data.name)
                data.name
            }


            // The result text is hidden when StringUtils.isEmpty reports members as non-empty, and
            // shown otherwise.
            if (!StringUtils.isEmpty(calculationData.members)) {
                this?.resultText?.visibility = View.GONE
            } else {
                this?.resultText?.visibility = View.VISIBLE
            }

            // Clears the saved entry instead of writing the new calculation as JSON.
            AppUtils.putString(requireContext(), "CALCULATION_INFO_JSON", "")
        }
    }
}
