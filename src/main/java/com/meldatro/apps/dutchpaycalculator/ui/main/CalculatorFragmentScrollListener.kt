/*
 * Scroll listener for a RecyclerView whose two callbacks only defer to the base OnScrollListener
 * and add no behavior of their own.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import androidx.recyclerview.widget.RecyclerView

class CalculatorFragmentScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
