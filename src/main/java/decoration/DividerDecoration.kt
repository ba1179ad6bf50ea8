package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider of the given thickness (px) after each row and keeps margins around the list's
 * rows: the top margin before the first row, the bottom margin after the last, left and right on
 * every row.
 */
class DividerDecoration(private val orientation: Int, private val heightPx: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000 }
    private val margins = Rect()

    fun setMargins(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        margins.set(left, top, right, bottom)
        recyclerView.invalidateItemDecorations()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val vertical = orientation == LinearLayout.VERTICAL
        outRect.set(
            if (vertical || position == 0) margins.left else 0,
            if (!vertical || position == 0) margins.top else 0,
            (if (vertical || position == last) margins.right else 0) + (if (vertical) 0 else heightPx),
            (if (!vertical || position == last) margins.bottom else 0) + (if (vertical) heightPx else 0)
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (heightPx <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayout.VERTICAL) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + heightPx).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + heightPx).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
