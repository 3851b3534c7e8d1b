/*
 * Supplies an SQLite database; callers pair getDatabase with closeDatabase.
 */
package com.albenix.sleepstylezh.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getDatabase();
    void closeDatabase();
}
