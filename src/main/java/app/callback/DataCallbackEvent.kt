/*
 * A callback through which a view reports a map of values; the map may be null.
 */
package app.callback

/** Receives the data a view reports, as named values. */
interface DataCallbackEvent {
    fun onDataCallback(taskAttrs: HashMap<*, *>?)
}
