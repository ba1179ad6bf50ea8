/*
 * One-method callback a row uses to ask its owner to begin dragging that row.
 */
package listener

import base.ItemViewHolder

/** Starts dragging a row, e.g. from a long press on its handle. */
interface StartDragListener {
    fun onStartDrag(viewHolder: ItemViewHolder)
}
