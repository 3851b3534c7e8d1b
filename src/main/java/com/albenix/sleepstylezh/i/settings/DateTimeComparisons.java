/*
 * Static inclusive comparisons of two Joda DateTimes, each combining a strict before/after check
 * with isEqual.
 */
package com.albenix.sleepstylezh.i.settings;

import org.joda.time.DateTime;

public class DateTimeComparisons {
    /**
     * isEqual compares instants, so two values in different zones that mark the same moment count
     * as equal.
     */
    public static boolean isAfterOrEqual(DateTime dateTime1, DateTime dateTime2) {
        return dateTime1.isAfter(dateTime2) || dateTime1.isEqual(dateTime2);
    }

    public static boolean isBeforeOrEqual(DateTime dateTime1, DateTime dateTime2) {
        return dateTime1.isBefore(dateTime2) || dateTime1.isEqual(dateTime2);
    }
}
