/*
 * Converts between Joda-Time values and counts measured from EpochHolder.EPOCH: seconds to and
 * from a DateTime, and a LocalDate to whole days taken from the date's UTC start.
 */
package com.albenix.sleepstylezh.database;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

public class TimeConverter {

    public DateTime toDateTime(final long epochSeconds) {

        return EpochHolder.EPOCH.plus(Duration.standardSeconds(epochSeconds));
    }

    public int toDays(final LocalDate day) {

        final DateTime instant = day.toDateTimeAtStartOfDay(DateTimeZone.UTC);
        return (Days.daysBetween(EpochHolder.EPOCH, instant)).getDays();
    }

    public long toSeconds(final DateTime time) {

        // Gives whole seconds only: 90.9 s after EPOCH becomes 90.
        return new Duration(EpochHolder.EPOCH, time).getStandardSeconds();
    }
}
