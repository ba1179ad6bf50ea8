/*
 * Spaces list rows through item offsets. Every row gets the side margins and the gap below it, the
 * first row also gets the top margin, and the last row also gets the bottom margin. setMargins
 * forces the offsets to be recomputed.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps a gap (px) after each row of a vertical list, and margins around its rows. */
class DividerDecoration(private val orientation: Int, private val heightPx: Int) : RecyclerView.ItemDecoration() {
    private val margins = Rect()

    fun setMargins(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        margins.set(left, top, right, bottom)
        recyclerView.invalidateItemDecorations()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: three rows, margins (8, 16, 8, 24) and a gap of 4. Row 0 gets top 16 and bottom
        // 4, row 1 gets bottom 4, and row 2 gets bottom 28, each with 8 on both sides.
        outRect.set(
            margins.left,
            if (position == 0) margins.top else 0,
            margins.right,
            (if (position == last) margins.bottom else 0) + heightPx
        )
    }
}
