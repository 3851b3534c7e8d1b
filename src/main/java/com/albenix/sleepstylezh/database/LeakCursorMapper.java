/*
 * Reads the timestamp and leak columns of the current leakentry row into a LeakSample, converting
 * the timestamp through the TimeConverter. serialno is not read.
 */
package com.albenix.sleepstylezh.database;

import android.database.Cursor;

import com.albenix.sleepstylezh.leakhistory.LeakSample;

import org.joda.time.DateTime;

public class LeakCursorMapper {
    private final TimeConverter timeConverter;

    public LeakCursorMapper(TimeConverter timeConverter) {
        this.timeConverter = timeConverter;
    }

    public LeakSample fromCursor(Cursor cursor) {
        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        DateTime time = timeConverter.toDateTime(timestamp);
        float leak = cursor.getFloat(cursor.getColumnIndexOrThrow("leak"));
        return new LeakSample(
                time,
                leak
        );
    }
}
