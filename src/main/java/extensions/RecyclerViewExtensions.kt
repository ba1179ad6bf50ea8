package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import com.meldatro.apps.dutchpaycalculator.custom.recyclerview.KRecyclerView

/** Scrolls so that the row at position is the first one shown, flush with the list's top. */
fun KRecyclerView.scrollToPositionWithOffset(position: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
}
