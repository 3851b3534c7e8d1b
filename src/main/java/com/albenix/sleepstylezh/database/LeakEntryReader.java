/*
 * Reads the leak samples of one logical working day from the leakentry table. loadDay gets the
 * day's start and end from DayBoundaries for the given time zone and turns them into epoch seconds
 * with TimeConverter. It then queries rows whose timestamp lies in that range in ascending order
 * and maps each row through LeakCursorMapper into a LeakSampleSet. The database is acquired once
 * per call and released in a finally block, so the count stays balanced even when the query or the
 * mapping throws.
 */
package com.albenix.sleepstylezh.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.i.settings.DayBoundaries;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class LeakEntryReader implements DayDataProvider {

    private final DatabaseProvider database;
    private final LeakCursorMapper cursorMapper;
    private final TimeConverter timeConverter;

    public LeakEntryReader(final DatabaseProvider database,
                           final LeakCursorMapper cursorMapper,
                           final TimeConverter timeConverter) {

        this.database = database;
        this.cursorMapper = cursorMapper;
        this.timeConverter = timeConverter;
    }

    /**
     * Retrieve a {@link LeakSampleSet} for a given working day.
     *
     * @param logicalDay logical working day to be loaded
     *
     * @return the leak samples of the working day, ordered by timestamp
     */
    @Override
    public LeakSampleSet loadDay(final LocalDate logicalDay, final DateTimeZone timezone) {
        final SQLiteDatabase db = database.getDatabase();
        final String[] columns = LeakEntryContract.COLUMNS;
        final DateTime startOfDay = DayBoundaries.startOfLogicalDay(logicalDay, timezone);
        final DateTime endOfDay = DayBoundaries.endOfLogicalDay(logicalDay, timezone);

        // Prepare query params, converting start and end of day to epoch seconds for db search
        String selection = "timestamp BETWEEN ? AND ?";
        // BETWEEN is inclusive at both ends, so a sample stamped exactly at the end-of-day second
        // is included. toSeconds drops the milliseconds, so a boundary 12.7 s past the epoch
        // searches from 12.
        String[] args = new String[] {
                Long.toString(timeConverter.toSeconds(startOfDay)),
                Long.toString(timeConverter.toSeconds(endOfDay)) };
        String sortOrderAscending = "timestamp ASC";
        Cursor cursor = null;

        LeakSampleSet samples = new LeakSampleSet();

        try {
            cursor = db.query("leakentry", columns, selection, args, null, null, sortOrderAscending);
            cursor.moveToFirst();

            // With no matching rows the loop never runs and an empty set is returned, not null.
            for (int i = 0; i < cursor.getCount(); ++i) {
                samples.add(cursorMapper.fromCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            // The cursor is still null if the query itself threw, so it is only closed when it
            // exists.
            if (cursor != null) {
                cursor.close();
            }

            database.closeDatabase();
        }

        return samples;
    }
}
