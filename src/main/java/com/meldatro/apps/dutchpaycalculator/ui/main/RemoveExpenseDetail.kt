/*
 * Removes one expense entry from the fragment's calculation and rebuilds the adapter rows through
 * the view model. Then, on the main thread, it refreshes the list and saves the calculation as
 * JSON.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData
import common.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CalculatorFragment.removeExpenseDetail(data: ExpenseDetailsData) {
    // If no entry matches, nothing is removed, and the unchanged data is still redrawn and saved.
    calculationData.expenseDetailsList.remove(data)

    viewModel.collectExpenseItems(adapter.items, calculationData)
    withContext(Dispatchers.Main) {
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()

        AppUtils.putString(
            requireContext(), "CALCULATION_INFO_JSON", calculationData.toJsonString()
        )
    }
}
