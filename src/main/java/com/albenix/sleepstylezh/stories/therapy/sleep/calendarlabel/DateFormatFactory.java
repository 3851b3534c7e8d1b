/*
 * Builds a new Joda formatter on each call, one for day with month and one for month with year; no
 * locale is set, so month names follow the default locale.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class DateFormatFactory {
    public static DateTimeFormatter dayMonthFormatter() {
        return DateTimeFormat.forPattern("dd MMM");
    }
    public static DateTimeFormatter monthYearFormatter() {
        return DateTimeFormat.forPattern("MMMM yyyy");
    }
}
