package dao

import androidx.room.Dao

/**
 * Declared by DatabaseManager; it has no queries.
 */
@Dao
interface HistoryDao
