/*
 * Maps one history entry to Room. createdAt is stored as an integer through the nested converter,
 * and the id is left to SQLite.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import java.util.Date

/**
 * One saved calculation in the history: a row of calculation_result_info.
 */
@Entity(tableName = "calculation_result_info")
class ExpenseSummary {

    /**
     * Stays 0 until the row is saved; ResultDao_Impl's insert turns 0 into a fresh id and returns
     * that id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /** The calculation as JSON. */
    @ColumnInfo(name = "result_json")
    var json: String = ""

    // Written by the insert as epoch millis, so the column's text default is never used.
    @ColumnInfo(name = "timestamp", defaultValue = "CURRENT_TIMESTAMP")
    var createdAt: Date = Date()

    /** Stores createdAt as epoch millis in the INTEGER column. */
    class DateConverter {
        @TypeConverter
        fun toTimestamp(date: Date): Long = date.time

        // Gives back the instant that toTimestamp stored: 1000 becomes Date(1000).
        @TypeConverter
        fun fromTimestamp(value: Long): Date = Date(value)
    }
}
