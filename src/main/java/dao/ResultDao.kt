/*
 * Room maps these declarations onto the calculation_result_info table. ResultDao_Impl carries out
 * each one as its own blocking database call.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import entity.ExpenseSummary

/**
 * Saved calculation results. Blocking calls: run them off the main thread.
 */
@Dao
interface ResultDao {

    /** Returns the new row id. */
    @Insert
    fun insert(summary: ExpenseSummary): Long

    /** Newest first. */
    @Query("SELECT * FROM calculation_result_info ORDER BY timestamp DESC, id DESC")
    fun getAll(): List<ExpenseSummary>

    /** Deletes the row with the same id. */
    @Delete
    fun delete(summary: ExpenseSummary)

    @Query("DELETE FROM calculation_result_info")
    fun deleteAll()

    /**
     * COUNT(*) always yields one row, so an empty table gives 0.
     */
    @Query("SELECT COUNT(*) FROM calculation_result_info")
    fun count(): Int
}
