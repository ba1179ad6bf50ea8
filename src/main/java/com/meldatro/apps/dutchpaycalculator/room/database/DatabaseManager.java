package com.meldatro.apps.dutchpaycalculator.room.database;

import M0.o_2;
import M0.u_2;

import dao.HistoryDao;
import dao.ResultDao;

import android.content.Context;

import h6.A_2;
import h6.g_2;
import h6.l_2;

public abstract class DatabaseManager extends u_2 {
    public static final Companion Companion = new Companion(null);
    public static DatabaseManager instance;

    public abstract ResultDao getResultDao();

    public abstract HistoryDao getHistoryDao();

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        public final void prepare(Context context) {
            l_2.g(context, "context");
        }

        public Companion() {
        }

        /**
         * Builds the database at most once and returns the cached instance afterwards. With a null
         * context and no instance yet, it stores and returns null.
         */
        public final DatabaseManager getDatabase(final Context context) {
            if (DatabaseManager.getInstance() == null) {
                synchronized (A_2.b(DatabaseManager.class)) {
                    DatabaseManager commonDatabase;
                    if (context != null) {
                        // The application context is handed to the builder so the shared database
                        // does not hold on to the caller's Activity.
                        Context applicationContext = context.getApplicationContext();
                        l_2.f(applicationContext, "getApplicationContext(...)");
                        // The file name fixes which database is opened; changing it starts from an
                        // empty file and leaves existing history behind.
                        commonDatabase = (DatabaseManager) o_2.a(applicationContext, DatabaseManager.class, "calculator.db")
                                .f(true).c().a(new DatabaseCallback(context)).d();
                    } else {
                        commonDatabase = null;
                    }
                    DatabaseManager.setInstance(commonDatabase);
                }
            }
            return DatabaseManager.getInstance();
        }

        public static final class DatabaseCallback extends u_2.b_2 {
            /**
             * Keeps the context given to getDatabase, which may be an Activity rather than the
             * application context.
             */
            public final Context context;

            public DatabaseCallback(Context context) {
                super();
                this.context = context;
            }

            @Override  
            public void b(W0.d_2 db) {
                l_2.g(db, "db");
                // prepare receives the application context, not the stored one.
                super.b(db);
                Companion companion = DatabaseManager.Companion;
                Context applicationContext = context.getApplicationContext();
                l_2.f(applicationContext, "getApplicationContext(...)");
                companion.prepare(applicationContext);
            }

            @Override  
            public void d(W0.d_2 db) {
                l_2.g(db, "db");
                super.d(db);
            }
        }
    }

    public static final DatabaseManager getInstance() {
        return instance;
    }

    public static final void setInstance(DatabaseManager databaseManager) {
        instance = databaseManager;
    }
}
