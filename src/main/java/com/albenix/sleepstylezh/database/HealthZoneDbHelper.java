/*
 * Opens the HealthZone.db SQLite file and creates the dayentry and leakentry tables. Any version
 * change, up or down, drops both tables and recreates them empty, so stored days and leak samples
 * are discarded.
 */
package com.albenix.sleepstylezh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HealthZoneDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "HealthZone.db";
    /**
     * Changing this number triggers onUpgrade or onDowngrade on the next open, which empties both
     * tables.
     */
    private static final int DATABASE_VERSION = 4;

    public HealthZoneDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION );

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dayentry (_id INTEGER PRIMARY KEY,localdate INTEGER UNIQUE,starttime INTEGER,endtime INTEGER,ahi REAL,leak REAL,sleephours REAL,humidity REAL,is_high_leak INTEGER,is_low_complied_time INTEGER )");
        db.execSQL("CREATE TABLE leakentry (_id INTEGER PRIMARY KEY,serialno TEXT,timestamp INTEGER,leak REAL )");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper throws on a downgrade by default; routing the downgrade to onUpgrade
        // rebuilds the tables instead.
        onUpgrade(db, oldVersion, newVersion);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS dayentry");
            db.execSQL("DROP TABLE IF EXISTS leakentry");
            onCreate(db);
    }
}
