/*
 * Column names for the dayentry table, plus the UTC epoch that stored day numbers and second
 * counts are measured from.
 */
package com.albenix.sleepstylezh.database;

import android.provider.BaseColumns;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DayEntryContract {

    /**
     * Used as the projection in DayEntryDao.findDay.
     */
    public static String[] COLUMNS = new String[] {
            "localdate",
            "starttime",
            "endtime",
            "leak",
            "ahi",
            "sleephours",
            "humidity",
            "is_high_leak",
            "is_low_complied_time"
    };

    public static abstract class DayEntryColumns implements BaseColumns {
        public final static DateTime EPOCH = new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC);
    }
}
