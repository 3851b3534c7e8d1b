/*
 * An inclusive date range. Construction throws IllegalStateException when start is after end,
 * while a start equal to end gives a one-day period.
 */
package com.albenix.sleepstylezh.summary;

import org.joda.time.LocalDate;

public class Period {
    public final LocalDate start;
    public final LocalDate end;

    public Period(LocalDate start, LocalDate end) {
        com.google.common.base.Preconditions.checkState(start.isBefore(end) || start.isEqual(end));
        this.start = start;
        this.end = end;
    }
}
