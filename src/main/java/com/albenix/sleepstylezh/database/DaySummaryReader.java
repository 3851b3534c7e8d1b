/*
 * Loads every row of the dayentry table, ordered by localdate ascending, into a TreeMap keyed by
 * date. Days whose summary reports zero or fewer total hours are skipped. getSummary wraps that
 * map in a SleepSummaryMap.
 */
package com.albenix.sleepstylezh.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;

import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;

public class DaySummaryReader implements SleepDataSource {

    private final DatabaseProvider database;

    public DaySummaryReader(final DatabaseProvider database, final TimeConverter timeConverter) {
        this.database = database;
    }

    @Override
    public SortedMap<LocalDate, SleepSummary> getDayMap() {
        SortedMap<LocalDate, SleepSummary> summariesSortedByLocalDate = new TreeMap<>();

        final SQLiteDatabase db = database.getDatabase();
        final String columns[] = DayEntryContract.COLUMNS;

        // Prepare query ordering parameters
        final String sortOrderAscending = "localdate ASC";
        Cursor cursor = db.query("dayentry", columns, null, null, null, null, sortOrderAscending);
        cursor.moveToFirst();

        // The loop runs getCount() times and moves the cursor one row per pass; with no rows it
        // does nothing and the map stays empty.
        for (int i = 0; i < cursor.getCount(); ++i) {
            SleepSummary summary = DayEntryCursorMapper.fromCursor(cursor);
            if (summary.getTotalHours() > 0) {
                // If two rows share a date, the one read last replaces the earlier one in the map.
                summariesSortedByLocalDate.put(summary.getDate(), summary);
            }
            cursor.moveToNext();
        }

        cursor.close();
        database.closeDatabase();

        return summariesSortedByLocalDate;
    }

    /**
     * Get {@link SleepSummary}s for all available working days in the user's database.
     */
    @Override
    public SleepSummaryMap getSummary() {
        return new SleepSummaryMap(getDayMap());
    }
}
