/*
 * Hands out one shared writable SQLite database with reference counting. getInstance lazily builds
 * a single manager. getDatabase opens the database only when the count goes from 0 to 1, and
 * closeDatabase closes it when the count falls back to 0. Each getDatabase call must be matched by
 * exactly one closeDatabase call, or the database stays open or closes under another user.
 */
package com.albenix.sleepstylezh.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager implements DatabaseProvider {

    private AtomicInteger openCounter = new AtomicInteger(0);
    private static DatabaseProvider instance;
    private static HealthZoneDbHelper healthZoneDbHelper;
    private static SQLiteDatabase database;

    public static synchronized DatabaseProvider getInstance(Application application) {

        if (instance == null) {
            instance = new DatabaseManager(application);
        }

        return instance;
    }

    private DatabaseManager(Application application) {

        healthZoneDbHelper = new HealthZoneDbHelper(application);
    }

    // Opened by the first user, closed again when the last user releases it
    @Override
    public synchronized SQLiteDatabase getDatabase() {

        if (openCounter.incrementAndGet() == 1) {
            database = healthZoneDbHelper.getWritableDatabase();
        }

        return database;
    }

    @Override
    public synchronized void closeDatabase() {

        // With two users, the first release takes the count from 2 to 1 and leaves the database
        // open; the second takes it from 1 to 0 and closes it.
        if (openCounter.decrementAndGet() == 0) {
            database.close();
        }
    }
}
