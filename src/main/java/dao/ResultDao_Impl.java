/*
 * Carries out ResultDao on calculation_result_info by running each call through
 * DBUtil.performBlocking on the calling thread. Insert and delete use prebuilt adapters that bind
 * an ExpenseSummary's fields to fixed statements. Reads prepare their SQL, step through the rows
 * and build the results by hand. The shared DateConverter turns createdAt into epoch milliseconds
 * on the way in and back into a Date on the way out, so the timestamp column holds the integers
 * written here.
 */
package dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import entity.ExpenseSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.reflect.KClass;

// Written by hand in the form Room's Java code generator gives; no annotation processor runs.
public final class ResultDao_Impl implements ResultDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<ExpenseSummary> __insertAdapterOfExpenseSummary;

    /**
     * One converter serves both directions, so stored and read timestamps use the same millisecond
     * scale.
     */
    private final ExpenseSummary.DateConverter __dateConverter = new ExpenseSummary.DateConverter();

    private final EntityDeleteOrUpdateAdapter<ExpenseSummary> __deleteAdapterOfExpenseSummary;

    public ResultDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExpenseSummary = new EntityInsertAdapter<ExpenseSummary>() {
            @Override
            protected String createQuery() {
                // An id of 0 becomes NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `calculation_result_info` (`id`,`result_json`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }

            // Indexes 1 to 3 follow the column order of the statement above.
            @Override
            protected void bind(final SQLiteStatement statement, final ExpenseSummary entity) {
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getJson());
                final long _tmp = __dateConverter.toTimestamp(entity.getCreatedAt());
                statement.bindLong(3, _tmp);
            }
        };
        this.__deleteAdapterOfExpenseSummary = new EntityDeleteOrUpdateAdapter<ExpenseSummary>() {
            @Override
            protected String createQuery() {
                // Matches on id alone, so the summary's other fields are not compared. An id with
                // no row deletes nothing.
                return "DELETE FROM `calculation_result_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final ExpenseSummary entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public long insert(final ExpenseSummary summary) {
        // Runs in write mode inside a transaction. With OR ABORT, a non-zero id that already
        // exists fails with a constraint error instead of replacing the row.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // Returns the row id SQLite assigned, for example 7 once ids up to 6 have been used.
            return __insertAdapterOfExpenseSummary.insertAndReturnId(_connection, summary);
        });
    }

    @Override
    public void delete(final ExpenseSummary summary) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __deleteAdapterOfExpenseSummary.handle(_connection, summary);
            return null;
        });
    }

    @Override
    public List<ExpenseSummary> getAll() {
        final String _sql = "SELECT * FROM calculation_result_info ORDER BY timestamp DESC, id DESC";
        // Read-only and outside a transaction; the whole list is built before the call returns.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are looked up by name because SELECT * fixes no order in this code. A
                // missing column throws.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "result_json");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                final List<ExpenseSummary> _result = new ArrayList<ExpenseSummary>();
                while (_stmt.step()) {
                    final ExpenseSummary _item = new ExpenseSummary();
                    _item.setId(_stmt.getLong(_columnIndexOfId));
                    _item.setJson(_stmt.getText(_columnIndexOfJson));
                    // Stored milliseconds become a Date again: a row written with 1000 reads back
                    // as the Date at 1000 ms.
                    final Date _tmpCreatedAt = __dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfCreatedAt));
                    _item.setCreatedAt(_tmpCreatedAt);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closed even when a row fails to map, so the statement does not stay open on the
                // connection.
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM calculation_result_info";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A single step runs the DELETE, which returns no rows.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM calculation_result_info";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    // The count comes back as a long and is narrowed to int.
                    _result = (int) (_stmt.getLong(0));
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    public static final class Companion {
        /** No converter has to be given to the builder: DateConverter is made here. */
        public static List<KClass<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
