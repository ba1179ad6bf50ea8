package model

/**
 * One list item: the data a row binds and the view type that picks its holder.
 */
class ItemModel(val data: Any?, val viewType: Int)
