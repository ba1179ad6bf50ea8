/*
 * A RecyclerView that can be inflated from XML through its generated constructors. It adds two
 * helpers: one turns off nested scrolling, and one hands a summary to a BaseAdapter. The summary
 * call does nothing when no adapter is set or the adapter is not a BaseAdapter, so it must come
 * after the adapter is attached.
 */
package com.meldatro.apps.dutchpaycalculator.custom.recyclerview

import adapter.BaseAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import model.SummaryModel

/**
 * The app's list view: a RecyclerView that shows a summary row while its BaseAdapter is empty.
 */
class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Called once the adapter and layout manager are set. The rows scroll with the enclosing
     * scroll view or list container, not on their own nested scrolling.
     */
    fun initialize() {
        // With nested scrolling off, the list does not pass its scroll deltas on to an enclosing
        // scrolling parent.
        isNestedScrollingEnabled = false
    }

    /** The row shown while the adapter holds no items. */
    fun setRecyclerEmptyData(data: SummaryModel) {
        (adapter as? BaseAdapter)?.setEmptyData(data)
    }
}
