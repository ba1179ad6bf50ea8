package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileDataStore(
    val filePath: String,
) : FileCoordinator {
    /**
     * Use a mutex to guard updateData and tryEdit so that only one holder runs at a time.
     */
    private val mutex = Mutex()

    /**
     * Version counter, starting at 0.
     */
    private val version = AtomicCounter(0)

    /**
     * Flow that completes without emitting anything.
     */
    override val updateNotifications: Flow<Unit> = flow {}

    override suspend fun getVersion(): Int = version.get()

    override suspend fun incrementAndGetVersion(): Int = version.incrementAndGet()

    override suspend fun <T> updateData(block: suspend () -> T): T {
        // Waits until the mutex is free. Returning from inside withLock still releases it. The
        // mutex is not reentrant, so calling updateData from inside block never completes.
        mutex.withLock {
            return block()
        }
    }

    override suspend fun <T> tryEdit(block: suspend (isLocked: Boolean) -> T): T {
        // Never waits. If the lock is free, block runs with true and the lock is released in
        // finally, even if block throws. Otherwise block runs with false, alongside the current
        // holder.
        return if (mutex.tryLock()) {
            try {
                block(true)
            } finally {
                mutex.unlock()
            }
        } else {
            block(false)
        }
    }
}
