/*
 * Clock backed by the device clock: the zone is a fixed offset captured once at construction,
 * while today and now are read afresh from the default zone on each call.
 */
package com.albenix.sleepstylezh.i.settings;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Provides access to the system clock.
 */
public class SystemClock implements Clock {
    private final DateTimeZone zone;

    // Offset of the default time zone from UTC, in millis.
    private final int offsetMillis;

    public SystemClock() {
        // Offset at construction time, including any daylight saving then in effect; later changes
        // are not reflected in zone.
        offsetMillis = TimeZone.getDefault().getOffset(DateTime.now().getMillis());

        TimeUnit.MILLISECONDS.toHours(offsetMillis);
        // Builds a fixed-offset zone; for example, 3600000 ms gives +01:00.
        zone = DateTimeZone.forOffsetMillis(offsetMillis);
    }

    @Override
    public DateTimeZone getZone() {
        return zone;
    }

    @Override
    public LocalDate getToday() {
        return LocalDate.now();
    }

    @Override
    public DateTime getNow() {
        return DateTime.now();
    }
}
