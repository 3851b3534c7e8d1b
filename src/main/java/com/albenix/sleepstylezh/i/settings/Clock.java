package com.albenix.sleepstylezh.i.settings;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * An interface for access to a clock.
 */
public interface Clock {
    /**
     * Gets the user's timezone.
     *
     * @return The user's timezone.
     */
    DateTimeZone getZone();

    /**
     * Gets the user's today date.
     *
     * @return The local date corresponding to 'now' in the user's timezone.
     */
    LocalDate getToday();

    /**
     * Gets the current time in the user's timezone.
     *
     * @return The time now.
     */
    DateTime getNow();
}
