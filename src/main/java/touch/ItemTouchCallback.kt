/*
 * Forwards every drag, swipe and selection change to the adapter, which makes the list changes.
 * onMove always reports success, so ItemTouchHelper keeps moving the view. Long-press drag is off,
 * so a drag begins only when code calls startDrag on the ItemTouchHelper.
 */
package touch

import adapter.BaseAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Hands a BaseAdapter's row drags (from their handles) and swipes to it; the empty row takes no part. */
class ItemTouchCallback(private val adapter: BaseAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 flags makes the empty row neither draggable nor swipeable.
        if (viewHolder.itemViewType == BaseAdapter.VIEW_TYPE_EMPTY) {
            return 0
        }
        // Rows drag up and down and swipe either way. START and END follow the layout direction,
        // so right-to-left layouts swipe the same way.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onItemMoved(recyclerView, viewHolder, target)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.onSelectedChanged(viewHolder, actionState)
    }
}
