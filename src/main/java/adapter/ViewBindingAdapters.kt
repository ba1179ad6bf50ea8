/*
 * Static helpers for the binding classes. Two pass a scroll container to a ScrollArrowView. The
 * other two turn a stored theme or language value into its display label. label looks up the
 * value's index in a values array and returns the label at the same index, so each pair of arrays
 * must be in the same order.
 */
package adapter

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView
import com.meldatro.apps.dutchpaycalculator.view.ScrollArrowView

/**
 * The binding classes' adapters: they link a scroll arrow to what it scrolls and show the stored
 * theme and language by their labels.
 */
object ViewBindingAdapters {
    @JvmStatic
    fun bindScrollArrow(view: ScrollArrowView, scrollView: NestedScrollView?) {
        view.setScrollView(scrollView)
    }

    @JvmStatic
    fun setRecyclerView(view: ScrollArrowView, recyclerView: KRecyclerView?) {
        view.setRecyclerView(recyclerView)
    }

    @JvmStatic
    fun setThemeText(view: TextView, theme: String?) {
        view.text = label(view, R.array.theme_values, R.array.theme_labels, theme)
    }

    @JvmStatic
    fun setLanguageText(view: TextView, language: String?) {
        view.text = label(view, R.array.language_values, R.array.language_labels, language)
    }

    /** The label at the value's index; the first label ("default") for an unknown value. */
    private fun label(view: TextView, valuesRes: Int, labelsRes: Int, value: String?): String {
        val values = view.resources.getStringArray(valuesRes)
        val labels = view.resources.getStringArray(labelsRes)
        // indexOf gives -1 for null or an unknown value, and coerceAtLeast turns that into 0; e.g.
        // a value at index 2 shows labels[2], and null shows labels[0].
        return labels[values.indexOf(value).coerceAtLeast(0)]
    }
}
