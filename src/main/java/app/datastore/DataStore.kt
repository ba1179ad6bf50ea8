/*
 * A single-value store, changed by a suspending transform that gets an editor and the current
 * value and returns the stored result.
 */
package app.datastore

/** A store of one value of type T, changed through an editor whose commit gives the new value. */
interface DataStore<T> {
    suspend fun updateData(transform: suspend (editor: Editor<T>, current: T) -> T): T

    interface Editor<T> {
        fun commit(): T
    }
}
