/*
 * Picks a random bedtime on a given calendar day. A time of day is drawn from the window held in
 * the two time fields and placed on that same date in the clock's time zone.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGenerator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

class BedtimeCalculator {
    private final Clock zoneProvider;
    private final RandomTimeGenerator timeSource;

    /**
     * The window defaults to 21:00–23:30, and both ends are package-visible and can be changed.
     */
    LocalTime bedtimeFrom = new LocalTime(21, 0);
    LocalTime bedtimeTo = new LocalTime(23, 30);

    BedtimeCalculator(Clock zoneProvider, RandomTimeGenerator timeSource) {
        this.zoneProvider = zoneProvider;
        this.timeSource = timeSource;
    }

    DateTime bedtimeOn(LocalDate date) {
        final LocalTime start = timeSource.randomTimeBetween(bedtimeFrom, bedtimeTo);
        return date.toDateTime(start, zoneProvider.getZone());
    }
}
