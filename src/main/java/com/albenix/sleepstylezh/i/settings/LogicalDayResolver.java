/*
 * Maps instants to noon-to-noon logical days through DayBoundaries, always in the clock's zone;
 * getLogicalToday feeds the clock's current time through the same path.
 */
package com.albenix.sleepstylezh.i.settings;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Provides access to logical-day calculations.
 */
public class LogicalDayResolver {
    private final Clock clock;

    public LogicalDayResolver(Clock clock) {
        this.clock = clock;
    }

    /**
     * At 09:00 in the clock's zone this returns the previous calendar date; at 13:00 it returns
     * the same date.
     */
    public LocalDate getLogicalToday() {
        DateTime now = clock.getNow();
        return getLogicalDay(now);
    }

    public LocalDate getLogicalDay(DateTime dateTime) {
        return DayBoundaries.getLogicalDate(dateTime, clock.getZone());
    }
}
