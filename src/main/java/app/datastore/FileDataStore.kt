package app.datastore

import androidx.datastore.core.InterProcessCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

class FileDataStore(
    val filePath: String,
) : InterProcessCoordinator {
    /**
     * Use a mutex to guard lock and tryLock so that only one holder runs at a time.
     */
    private val mutex = Mutex()

    /**
     * Version counter, starting at 0.
     */
    private val version = AtomicInteger(0)

    /**
     * Flow that completes without emitting anything.
     */
    override val updateNotifications: Flow<Unit> = flow {}

    override suspend fun getVersion(): Int = version.get()

    override suspend fun incrementAndGetVersion(): Int = version.incrementAndGet()

    override suspend fun <T> lock(block: suspend () -> T): T {
        // Waits until the mutex is free. Returning from inside withLock still releases it. The
        // mutex is not reentrant, so calling lock from inside block never completes.
        mutex.withLock {
            return block()
        }
    }

    override suspend fun <T> tryLock(block: suspend (isLocked: Boolean) -> T): T {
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
