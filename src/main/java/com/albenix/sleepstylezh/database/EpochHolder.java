/*
 * Holds 1970-01-01T00:00 in UTC, the same instant as DayEntryColumns.EPOCH.
 */
package com.albenix.sleepstylezh.database;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EpochHolder {
    public static final DateTime EPOCH = new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC);

}
