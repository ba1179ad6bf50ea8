/*
 * Declares a Room database with one entity, ExpenseSummary, at version 1, with DateConverter for
 * its date fields. The Companion builds it lazily through getDatabase and stores it in a shared
 * static field, so later calls return the same object. DAOs are reached through the abstract
 * getters, which Room's implementation class fills in. DatabaseCallback runs when the database
 * file is first created.
 */
package com.meldatro.apps.dutchpaycalculator.room.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import dao.HistoryDao;
import dao.ResultDao;
import entity.ExpenseSummary;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = {ExpenseSummary.class}, version = 1, exportSchema = false)
@TypeConverters({ExpenseSummary.DateConverter.class})
public abstract class DatabaseManager extends RoomDatabase {
    // Holds the static factory logic; its marker constructor only delegates to the no-argument
    // one.
    public static final Companion Companion = new Companion(null);
    public static DatabaseManager instance;

    public abstract ResultDao getResultDao();

    public abstract HistoryDao getHistoryDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void prepare(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }

        public Companion() {
        }

        /**
         * Double-checked locking: the first check skips the lock once the instance exists, and the
         * second check inside the lock stops two threads that both saw null from each building a
         * database.
         */
        public final DatabaseManager getDatabase(final Context context) {
            if (DatabaseManager.getInstance() == null) {
                synchronized (DatabaseManager.class) {
                    if (DatabaseManager.getInstance() != null) return DatabaseManager.getInstance();
                    DatabaseManager commonDatabase;
                    // A null context stores null and returns null, so a later call with a real
                    // context will still try to build the database.
                    if (context != null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // The file is named calculator.db. If the version changes without a
                        // migration, the destructive fallback drops and recreates the tables,
                        // losing saved rows. Queries are also allowed on the main thread.
                        commonDatabase = Room.databaseBuilder(applicationContext, DatabaseManager.class, "calculator.db")
                                .fallbackToDestructiveMigration(true).allowMainThreadQueries().addCallback(new DatabaseCallback(applicationContext)).build();
                    } else {
                        commonDatabase = null;
                    }
                    DatabaseManager.setInstance(commonDatabase);
                }
            }
            return DatabaseManager.getInstance();
        }

        /**
         * Room calls onCreate once when the database file is first created and onOpen on every
         * open.
         */
        public static final class DatabaseCallback extends RoomDatabase.Callback {
            /**
             * Keeps the application context of the one given to getDatabase.
             */
            public final Context context;

            public DatabaseCallback(Context context) {
                super();
                this.context = context;
            }

            @Override  
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                // prepare receives the application context.
                super.onCreate(db);
                Companion companion = DatabaseManager.Companion;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // As shown here, prepare only checks that the context is not null.
                companion.prepare(applicationContext);
            }

            @Override  
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                super.onOpen(db);
            }
        }
    }

    // Returns the stored field without building anything, so it is null until getDatabase
    // succeeds.
    public static final DatabaseManager getInstance() {
        return instance;
    }

    /** The database, built on first use. */
    public static final DatabaseManager getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    // getDatabase stores its result here, and it also stores null when it was given no context.
    public static final void setInstance(DatabaseManager databaseManager) {
        instance = databaseManager;
    }
}
