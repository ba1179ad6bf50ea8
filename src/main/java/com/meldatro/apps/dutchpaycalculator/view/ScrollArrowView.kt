/*
 * An image view whose tap scrolls back to the top of whichever scrolling view it was given. Both
 * kinds of view may be set, and a tap scrolls each one that is set.
 */
package com.meldatro.apps.dutchpaycalculator.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * A "back to top" arrow over a scrolling screen. The screen shows or hides it as it scrolls; a tap
 * scrolls the linked scroll view or list back to its top.
 */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var scrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null

    init {
        // A null target is skipped, so a tap before either setter is called does nothing.
        setOnClickListener {
            scrollView?.smoothScrollTo(0, 0)
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    fun setVisibleArrow(visibility: Int) {
        // Any value other than VISIBLE hides the arrow with GONE, so INVISIBLE also frees its
        // layout space.
        this.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun setScrollView(scrollView: NestedScrollView?) {
        this.scrollView = scrollView
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }
}
