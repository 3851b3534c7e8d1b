/*
 * Turns the current row of a dayentry cursor into a sleep summary. It converts stored day and
 * second counts back from the UTC epoch, and integer flags to booleans.
 */
package com.albenix.sleepstylezh.database;

import android.database.Cursor;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

public class DayEntryCursorMapper {

    public static SleepSummary fromCursor(Cursor cursor) {
        LocalDate date = toLocalDate(cursor.getInt(cursor.getColumnIndexOrThrow("localdate")));
        DateTime startTime = toDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("starttime")));
        DateTime endTime = toDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("endtime")));
        float leak = cursor.getFloat(cursor.getColumnIndexOrThrow("leak"));
        float humidity = cursor.getFloat(cursor.getColumnIndexOrThrow("humidity"));
        float ahi = cursor.getFloat(cursor.getColumnIndexOrThrow("ahi"));
        float sleepHours = cursor.getFloat(cursor.getColumnIndexOrThrow("sleephours"));
        boolean isHighLeak = toBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("is_high_leak")));
        boolean isLowComplied = toBoolean(cursor.getInt(cursor.getColumnIndex("is_low_complied_time")));
        // rows without sleep hours are read back as zeroed days
        if (sleepHours == 0.0f){
            // The zeroed summary keeps only the date; the row's times, leak, ahi and humidity are
            // dropped.
            return new ZeroedSleepSummary(date);
        } else
        return new StandardSleepSummary(date, startTime, endTime, leak, ahi, sleepHours, humidity, isHighLeak,isLowComplied);
    }

    /**
     * Seconds since 1970-01-01T00:00Z; for example, 3600 gives 01:00 UTC on that day.
     */
    public static DateTime toDateTime(long seconds) {
        return DayEntryContract.DayEntryColumns.EPOCH.plus(Duration.standardSeconds(seconds));
    }

    /**
     * Days since the epoch; for example, 1 gives 1970-01-02. Counting from midnight UTC makes
     * toLocalDate return the UTC calendar date.
     */
    public static LocalDate toLocalDate(int days) {
        return DayEntryContract.DayEntryColumns.EPOCH.plusDays(days).toLocalDate();
    }
    /**
     * Any non-zero value counts as true, matching SQLite's integer storage of booleans.
     */
    public static boolean toBoolean(int i){ return i != 0;}

}
