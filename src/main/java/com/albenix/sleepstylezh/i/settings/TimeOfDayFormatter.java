package com.albenix.sleepstylezh.i.settings;

import java.text.DateFormat;

import org.joda.time.DateTime;

/**
 * Provides formatting of times in the default locale's short time style.
 */
public class TimeOfDayFormatter {
    private DateFormat timeFormat;

    public TimeOfDayFormatter() {
        // Locale is captured at construction; the output uses the default time zone, not the
        // DateTime's zone.
        this.timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    }

    public String formatTime(DateTime dateTime) {
        return timeFormat.format(dateTime.toDate());
    }
}
