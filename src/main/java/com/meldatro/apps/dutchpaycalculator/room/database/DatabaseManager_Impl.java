package com.meldatro.apps.dutchpaycalculator.room.database;

import M0.y_2;

import S0.o_2;

import S5.g_2;
import S5.h_2;

import dao.HistoryDao;
import dao.HistoryDao_Impl;
import dao.ResultDao;
import dao.ResultDao_Impl;

import V0.b_2;

import androidx.room.InvalidationTracker;

import h6.A_2;
import h6.l_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
    public final g_2 resultDaoHolder = h_2.b(() -> DatabaseManager_Impl.createResultDao(this));
    public final g_2 historyDaoHolder = h_2.b(() -> DatabaseManager_Impl.createHistoryDao(this));


    public static final HistoryDao_Impl createHistoryDao(DatabaseManager_Impl impl) {
        return new HistoryDao_Impl(impl);
    }

    public static final ResultDao_Impl createResultDao(DatabaseManager_Impl impl) {
        return new ResultDao_Impl(impl);
    }

    public static final void initConnection(DatabaseManager_Impl impl, b_2 connection) {
        impl.I(connection);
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
    public y_2 o() {
        // The hash in the second argument must equal the identity_hash written at the INSERT
        // below. Any schema change needs a new hash in both places and a higher version.
        final y_2 _openDelegate = new y_2(1, "a091771dc916910135cfef08634ec1bd", "7eb670749226f94f7806d4f9675c2884") {
            @Override
            public void a(b_2 connection) {
                l_2.g(connection, "connection");
                // When an insert leaves out timestamp, SQLite fills it with CURRENT_TIMESTAMP.
                // That value is text of the form 'YYYY-MM-DD HH:MM:SS', so it stays text in this
                // INTEGER column.
                V0.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `calculation_result_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
                V0.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single row of the master table. INSERT OR REPLACE overwrites it
                // instead of adding a duplicate.
                V0.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a091771dc916910135cfef08634ec1bd')");
            }

            @Override  
            public void b(b_2 connection) {
                l_2.g(connection, "connection");
                // Drops the only table, so every saved result is lost whenever this runs.
                V0.a_2.a(connection, "DROP TABLE IF EXISTS `calculation_result_info`");
            }

            @Override  
            public void f(b_2 connection) {
                l_2.g(connection, "connection");
            }

            @Override  
            public void g(b_2 connection) {
                l_2.g(connection, "connection");
                DatabaseManager_Impl.initConnection(DatabaseManager_Impl.this, connection);
            }

            @Override  
            public void h(b_2 connection) {
                l_2.g(connection, "connection");
            }

            @Override  
            public void i(b_2 connection) {
                l_2.g(connection, "connection");
                S0.b_2.a(connection);
            }

            @Override  
            public y_2.a_2 j(b_2 connection) {
                l_2.g(connection, "connection");
                Map _columnsCalculationResultInfo = new LinkedHashMap();
                // These three entries must match the CREATE TABLE statement above column for
                // column. Any difference in type, NOT NULL or default makes the check below fail.
                _columnsCalculationResultInfo.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCalculationResultInfo.put("result_json", new o_2.a_2("result_json", "TEXT", true, 0, null, 1));
                _columnsCalculationResultInfo.put("timestamp", new o_2.a_2("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", 1));
                Set _foreignKeysCalculationResultInfo = new LinkedHashSet();
                Set _indicesCalculationResultInfo = new LinkedHashSet();
                o_2 _infoCalculationResultInfo = new o_2("calculation_result_info", _columnsCalculationResultInfo, _foreignKeysCalculationResultInfo, _indicesCalculationResultInfo);
                o_2 _existingCalculationResultInfo = o_2.e.a(connection, "calculation_result_info");
                // On a mismatch, returns false with the expected and found table descriptions.
                if (!_infoCalculationResultInfo.equals(_existingCalculationResultInfo)) {
                    return new y_2.a_2(false, "calculation_result_info(com.meldatro.apps.dutchpaycalculator.room.entity.CalculationResultInfo).\n Expected:\n" + _infoCalculationResultInfo + "\n Found:\n" + _existingCalculationResultInfo);
                }
                return new y_2.a_2(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public List k(Map autoMigrationSpecs) {
        l_2.g(autoMigrationSpecs, "autoMigrationSpecs");
        // No auto-migrations are declared, so this list is always empty.
        return new ArrayList();
    }

    @Override
    public InvalidationTracker n() {
        Map shadowTablesMap = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        // Observers are notified only for tables listed here. A new table must be added to this
        // array.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"calculation_result_info"});
    }

    @Override  
    public Set x() {
        return new LinkedHashSet();
    }

    @Override
    public Map z() {
        Map _daos = new LinkedHashMap();
        // One converter list per DAO, keyed by the DAO's class.
        _daos.put(A_2.b(ResultDao.class), ResultDao_Impl.Companion.getRequiredConverters());
        _daos.put(A_2.b(HistoryDao.class), HistoryDao_Impl.Companion.getRequiredConverters());
        return _daos;
    }
}
