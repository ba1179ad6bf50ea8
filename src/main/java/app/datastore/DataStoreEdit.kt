/*
 * Runs updateData with a transform that commits the editor, returning updateData's result.
 */
package app.datastore

suspend fun <T> DataStore<T>.edit(): T {
    return updateData { editor, _ ->
        editor.commit()
    }
}
