package com.albenix.sleepstylezh.i.settings;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Defines how the logical day is separated - a logical day starts at midday and runs for 24 hours.
 * Logical dates are resolved from DateTimes by taking the LocalDate from the DateTime when its
 * time is after midday, or taking the day previous to the LocalDate when its time is before midday.
 */
public class DayBoundaries {
    /**
     * A logical day starts at this time on its own date.
     */
    public static final LocalTime NOON = new LocalTime(12, 00, 00, 000);

    /* Last time in a logical day. */
    public static final LocalTime DAY_END = new LocalTime(11, 59, 59, 999);

    public static DateTime startOfLogicalDay(LocalDate date, DateTimeZone timeZone) {
        return date.toDateTime(NOON, timeZone);
    }

    public static DateTime endOfLogicalDay(LocalDate date, DateTimeZone timeZone) {
        // Example: 2016-02-02 ends at 2016-02-03 11:59:59.999, one millisecond before the next
        // logical day.
        return date.plusDays(1).toDateTime(DAY_END, timeZone);
    }

    /**
     * Example: 2016-02-02 08:00 gives 2016-02-01 and 13:00 gives 2016-02-02; exactly 11:59:59.999
     * belongs to the earlier day.
     */
    public static LocalDate getLogicalDate(DateTime dateTime, DateTimeZone timeZone) {
        dateTime = dateTime.withZone(timeZone);

        // Compare against the end-of-day time on the same date to see if we're before or after it.
        if (dateTime.isAfter(dateTime.withTime(DAY_END))) {
            return dateTime.toLocalDate();
        } else {
            return dateTime.toLocalDate().minusDays(1);
        }
    }
}
