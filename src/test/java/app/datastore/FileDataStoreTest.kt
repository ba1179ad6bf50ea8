package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections

class FileDataStoreTest {
    // The README's example store.
    class CounterStore(private var value: Int) : DataStore<Int> {
        override suspend fun updateData(transform: suspend (DataStore.Editor<Int>, Int) -> Int): Int {
            val editor = object : DataStore.Editor<Int> { override fun commit() = value + 1 }
            value = transform(editor, value)
            return value
        }
    }

    @Test
    fun updateDataRunsOneBlockAtATimeAndTryEditIsToldOfTheHolder() = runBlocking {
        val store = FileDataStore("calculation.json")
        val log = Collections.synchronizedList(mutableListOf<String>())
        val entered = CompletableDeferred<Unit>()
        val release = CompletableDeferred<Unit>()
        val first = async(Dispatchers.Default) {
            store.updateData { log += "first in"; entered.complete(Unit); release.await(); log += "first out" }
        }
        entered.await()
        val second = async(Dispatchers.Default) { store.updateData { log += "second in" } }
        assertFalse(store.tryEdit { isLocked -> isLocked })
        delay(100)
        release.complete(Unit)
        awaitAll(first, second)
        assertEquals(listOf("first in", "first out", "second in"), log)
        assertTrue(store.tryEdit { isLocked -> isLocked })
    }

    @Test
    fun tryEditGivesTheLockBackWhenItsBlockThrows() = runBlocking {
        val store = FileDataStore("calculation.json")
        runCatching { store.tryEdit<Unit> { error("failed edit") } }
        assertTrue(store.tryEdit { isLocked -> isLocked })
    }

    @Test
    fun versionCountsEveryIncrement() = runBlocking {
        val store = FileDataStore("calculation.json")
        assertEquals(0, store.getVersion())
        (1..100).map { async(Dispatchers.Default) { store.incrementAndGetVersion() } }.awaitAll()
        assertEquals(101, store.incrementAndGetVersion())
        assertEquals(101, store.getVersion())
    }

    @Test
    fun editCommitsThroughTheStoreItIsHanded() = runBlocking {
        val store = CounterStore(41)
        assertEquals(42, store.edit())
        assertEquals(43, store.edit())
    }
}
