/*
 * An abstract RecyclerView holder that also carries the list, context and BaseAdapter it belongs
 * to. Subclasses implement bind, which BaseAdapter calls with either an item's data or the empty
 * summary.
 */
package base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseAdapter

/**
 * Base of every list row: the holder keeps the list it is shown in, that list's context and
 * adapter, and binds one list item.
 */
abstract class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    /** The parent list (a RecyclerView) the row was created for. */
    var recyclerView: ViewGroup? = null
    var context: Context? = null
    var adapter: BaseAdapter? = null

    /**
     * Binds the item the adapter holds at this row's position.
     */
    abstract fun bind(item: Any?)
}
