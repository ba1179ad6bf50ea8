/*
 * Takes the same arguments as the ItemTouchHelper.Callback hooks of the same names. This lets
 * ItemTouchCallback pass each selection, swipe and move on unchanged, and it ignores the Boolean
 * returned by onItemMoved.
 */
package listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by an adapter when one of its rows is swiped away, moved by a drag, or when the drag or
 * swipe state changes (actionState 0 = idle again).
 */
interface SwipeListener {
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
    fun onItemMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
}
