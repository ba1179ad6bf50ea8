/*
 * Implements the database's Room plumbing for the single table calculation_result_info. DAOs are
 * created lazily, one of each per database object. The open delegate creates the tables, drops
 * them for destructive migration, and checks on open that the stored schema matches the expected
 * one. The invalidation tracker watches the same table, so DAO observers hear about writes to it.
 */
package com.meldatro.apps.dutchpaycalculator.room.database;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

import dao.HistoryDao;
import dao.HistoryDao_Impl;
import dao.ResultDao;
import dao.ResultDao_Impl;

import androidx.sqlite.SQLiteConnection;

import androidx.room.InvalidationTracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
    /**
     * Lazy holders build each DAO on the first getter call and then return that same instance
     * every time.
     */
    public final Lazy resultDaoHolder = LazyKt.lazy(() -> DatabaseManager_Impl.createResultDao(this));
    public final Lazy historyDaoHolder = LazyKt.lazy(() -> DatabaseManager_Impl.createHistoryDao(this));


    public static final HistoryDao_Impl createHistoryDao(DatabaseManager_Impl impl) {
        return new HistoryDao_Impl(impl);
    }

    public static final ResultDao_Impl createResultDao(DatabaseManager_Impl impl) {
        return new ResultDao_Impl(impl);
    }

    /**
     * Wires the connection into the invalidation tracker; onOpen calls this on every open.
     */
    public static final void initConnection(DatabaseManager_Impl impl, SQLiteConnection connection) {
        impl.internalInitInvalidationTracker(connection);
    }  


    @Override
    public ResultDao getResultDao() {
        return (ResultDao) this.resultDaoHolder.getValue();
    }

    @Override
    public HistoryDao getHistoryDao() {
        return (HistoryDao) this.historyDaoHolder.getValue();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Version 1 here matches the @Database version; the two hash strings are compared by Room
        // against the one stored in room_master_table.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "a091771dc916910135cfef08634ec1bd", "7e2823bf96bc3511f01af6a1905818bc") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Defines the columns: id is an auto-increment primary key, result_json is
                // required text, and timestamp is an integer that defaults to CURRENT_TIMESTAMP
                // when no value is given.
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `calculation_result_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
                androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash so a later open can detect whether the schema has
                // changed.
                androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a091771dc916910135cfef08634ec1bd')");
            }

            @Override  
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Only the entity table is dropped; room_master_table stays, and createAllTables
                // rewrites its row.
                androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `calculation_result_info`");
            }

            @Override  
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override  
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                DatabaseManager_Impl.initConnection(DatabaseManager_Impl.this, connection);
            }

            @Override  
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override  
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Removes FTS sync triggers before a migration runs; with no FTS tables here,
                // there is nothing to remove.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override  
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Map _columnsCalculationResultInfo = new LinkedHashMap();
                // Column arguments are name, type, not-null, primary-key position, default and
                // origin; only id has position 1, so it alone forms the key.
                _columnsCalculationResultInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCalculationResultInfo.put("result_json", new TableInfo.Column("result_json", "TEXT", true, 0, null, 1));
                _columnsCalculationResultInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
                Set _foreignKeysCalculationResultInfo = new LinkedHashSet();
                Set _indicesCalculationResultInfo = new LinkedHashSet();
                TableInfo _infoCalculationResultInfo = new TableInfo("calculation_result_info", _columnsCalculationResultInfo, _foreignKeysCalculationResultInfo, _indicesCalculationResultInfo);
                // Reads the live table's shape from the connection so it can be compared field by
                // field with the expected shape.
                TableInfo _existingCalculationResultInfo = TableInfo.Companion.read(connection, "calculation_result_info");
                // Any difference, such as a missing column or a changed default, fails validation,
                // and the message shows both shapes.
                if (!_infoCalculationResultInfo.equals(_existingCalculationResultInfo)) {
                    return new RoomOpenDelegate.ValidationResult(false, "calculation_result_info(entity.ExpenseSummary).\n Expected:\n" + _infoCalculationResultInfo + "\n Found:\n" + _existingCalculationResultInfo);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        // An empty list means no automatic migrations, so version changes rely on the destructive
        // fallback.
        return new ArrayList();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map shadowTablesMap = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        // No shadow tables or views; only calculation_result_info triggers invalidation.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"calculation_result_info"});
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows from the one table; false says there are no foreign keys to handle,
        // matching the empty foreign-key set above.
        super.performClear(false, "calculation_result_info");
    }

    @Override  
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        Map _daos = new LinkedHashMap();
        // Maps each DAO's Kotlin class to the type converters it needs, so Room can check that
        // they are registered.
        _daos.put(Reflection.getOrCreateKotlinClass(ResultDao.class), ResultDao_Impl.Companion.getRequiredConverters());
        _daos.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), HistoryDao_Impl.Companion.getRequiredConverters());
        return _daos;
    }
}
