/*
 * Clears only the expense entries and keeps the members. It then rebuilds the adapter rows,
 * refreshes the list on the main thread and saves the calculation as JSON.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import common.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalculatorFragment.resetExpenses() {
    calculationData.resetExpenseDetailsList()

    viewModel.collectExpenseItems(adapter.items, calculationData)
    adapter.setEditMode(true)
    withContext(Dispatchers.Main) {
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()

        AppUtils.putString(
            requireContext(), "CALCULATION_INFO_JSON", calculationData.toJsonString()
        )
    }
}
