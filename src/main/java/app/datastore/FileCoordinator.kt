package app.datastore

import kotlinx.coroutines.flow.Flow

/** Coordinates the edits of one stored file: one holder at a time, and a version its callers increment. */
interface FileCoordinator {
    val updateNotifications: Flow<Unit>
    suspend fun getVersion(): Int
    suspend fun incrementAndGetVersion(): Int
    suspend fun <T> updateData(block: suspend () -> T): T
    suspend fun <T> tryEdit(block: suspend (isLocked: Boolean) -> T): T
}
