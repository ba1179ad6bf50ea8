/*
 * Implements the empty history DAO by keeping the database it is given. It runs no queries, so it
 * needs no type converters and the companion returns an empty list.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.KClass;

// Written by hand in the form Room's Java code generator gives; no annotation processor runs.
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;

    public HistoryDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
    }

    public static final class Companion {
        public static List<KClass<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
