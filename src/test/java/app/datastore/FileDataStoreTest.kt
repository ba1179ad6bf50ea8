/*
 * Checks FileDataStore's lock and tryLock on a store named by a file, and checks the edit
 * extension against a small in-memory store. The first test holds the lock in one coroutine while
 * a second coroutine queues for it. It expects tryLock's block to receive false while the lock is
 * held and true once it is free, and it expects the queued block to run only after the holder
 * leaves.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections

class FileDataStoreTest {
    // The README's example store.
    class CounterStore(private var value: Int) : DataStore<Int> {
        /**
         * Applies transform once with an editor whose commit returns the current value plus one,
         * then stores and returns the result. So edit is expected to take 41 to 42 and then to 43.
         */
        override suspend fun updateData(transform: suspend (DataStore.Editor<Int>, Int) -> Int): Int {
            val editor = object : DataStore.Editor<Int> { override fun commit() = value + 1 }
            value = transform(editor, value)
            return value
        }
    }

    @Test
    fun lockRunsOneBlockAtATimeAndTryLockIsToldOfTheHolder() = runBlocking {
        val store = FileDataStore("calculation.json")
        val log = Collections.synchronizedList(mutableListOf<String>())
        val entered = CompletableDeferred<Unit>()
        val release = CompletableDeferred<Unit>()
        val first = async(Dispatchers.Default) {
            store.lock { log += "first in"; entered.complete(Unit); release.await(); log += "first out" }
        }
        // Waits until the first block holds the lock before the second coroutine and tryLock run.
        entered.await()
        // Runs until it waits for the lock before async returns.
        val second = async(start = CoroutineStart.UNDISPATCHED) { store.lock { log += "second in" } }
        // Runs while the first block is still inside the lock, because release only completes on
        // the next line.
        assertFalse(store.tryLock { isLocked -> isLocked })
        release.complete(Unit)
        awaitAll(first, second)
        assertEquals(listOf("first in", "first out", "second in"), log)
        // Once both blocks are done the lock is free again.
        assertTrue(store.tryLock { isLocked -> isLocked })
    }

    @Test
    fun tryLockGivesTheLockBackWhenItsBlockThrows() = runBlocking {
        val store = FileDataStore("calculation.json")
        // runCatching swallows the thrown error so the test can then check that the lock was given
        // back.
        runCatching { store.tryLock<Unit> { error("failed edit") } }
        assertTrue(store.tryLock { isLocked -> isLocked })
    }

    @Test
    fun editCommitsThroughTheStoreItIsHanded() = runBlocking {
        val store = CounterStore(41)
        assertEquals(42, store.edit())
        assertEquals(43, store.edit())
    }
}
