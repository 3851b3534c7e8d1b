/*
 * Drops and recreates the dayentry and leakentry tables on a background executor, returning a
 * future that completes when the statements have run or fails with their exception. The database
 * handle is obtained on the calling thread, while the SQL runs in the submitted task, which closes
 * the database in every outcome.
 */
package com.albenix.sleepstylezh.database;

import android.database.sqlite.SQLiteDatabase;

import com.albenix.sleepstylezh.i.settings.ExecutorServices;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

public class DatabaseInitializer {

    private final DatabaseProvider database;
    private final ListeningExecutorService executor;

    public DatabaseInitializer(DatabaseProvider database,
                        ListeningExecutorService executor) {
       this.database = database;
        this.executor = ExecutorServices.toListeningExecutorService(executor);
    }

    public ListenableFuture<Void> recreateTables() {
        final SQLiteDatabase db = database.getDatabase();
        Callable<Void> task = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    db.execSQL("DROP TABLE IF EXISTS dayentry");
                    // Same column set as HealthZoneDbHelper.onCreate, so recreated tables match a
                    // fresh install.
                    db.execSQL("CREATE TABLE dayentry (_id INTEGER PRIMARY KEY,localdate INTEGER UNIQUE,starttime INTEGER,endtime INTEGER,ahi REAL,leak REAL,sleephours REAL,humidity REAL,is_high_leak INTEGER,is_low_complied_time INTEGER )");
                    db.execSQL("DROP TABLE IF EXISTS leakentry");
                    db.execSQL("CREATE TABLE leakentry (_id INTEGER PRIMARY KEY,serialno TEXT,timestamp INTEGER,leak REAL )");
                    return null;
                } finally {
                    // Runs whether or not a statement throws; the exception still reaches the
                    // future.
                    database.closeDatabase();
                }
            }
        };
        return executor.submit(task);
    }
}
