/*
 * Reads day rows from the dayentry table: the sum of all stored sleep hours, and the summary for
 * one date. Each method opens the database through DatabaseProvider and closes it in a finally
 * block, so nothing stays open even when a query fails.
 */
package com.albenix.sleepstylezh.database;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.Optional;

import org.joda.time.LocalDate;

public class DayEntryDao {

    private final DatabaseProvider database;
    private final TimeConverter dayMapper;

    public DayEntryDao(DatabaseProvider database, TimeConverter dayMapper) {
        this.database = database;
        this.dayMapper = dayMapper;
    }

    public float getTotalSleepHours() {

        float total;
        SQLiteDatabase db = database.getDatabase();
        try (
                Cursor cursor = db.rawQuery(SleepHoursQuery.TOTAL_SLEEP_HOURS_QUERY, null);) {
            cursor.moveToFirst();
            total = cursor.getFloat(0);
            cursor.close();
        } finally {
            database.closeDatabase();
        }
        return total;
    }
    public Optional<SleepSummary> findDay(LocalDate localDate) {
        SQLiteDatabase db = database.getDatabase();
        String selection = "localdate = ?";
        // The date is compared as its day number, the same integer DayEntryValuesMapper writes
        // into localdate.
        String[] selectionArgs = { Integer.toString(dayMapper.toDays(localDate)) };
        SleepSummary day = null;
        try {
            try (
                    Cursor cursor = db.query("dayentry",
                                             DayEntryContract.COLUMNS,
                                             selection,
                                             selectionArgs,
                                             null,
                                             null,
                                             "localdate ASC" );) {
                // With no match the cursor stays before the first row, so the first getter in
                // fromCursor throws CursorIndexOutOfBoundsException, which is caught below.
                cursor.moveToFirst();
                day = DayEntryCursorMapper.fromCursor(cursor);
            }
        } catch (CursorIndexOutOfBoundsException e) {
            // no row stored for this day
        } finally {
            database.closeDatabase();
        }
        // Absent when no row matched; localdate is UNIQUE, so at most one row can match.
        return Optional.fromNullable(day);
    }
}
