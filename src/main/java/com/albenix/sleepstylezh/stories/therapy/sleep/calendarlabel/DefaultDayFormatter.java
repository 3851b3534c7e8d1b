/*
 * Prints a date with the shared day-month pattern, puts each part on its own line and uppercases
 * the result; subclasses only swap the pattern.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class DefaultDayFormatter implements DayTextFormatter {
    protected DateTimeFormatter formatter;

    public DefaultDayFormatter() {
        formatter = DateFormatFactory.dayMonthFormatter();
    }

    @Override
    public String format(LocalDate day) {
        String text = formatter.print(day);
        // Every space becomes a newline, so "05 Mar" turns into "05\nMAR".
        text = text.replace(' ', '\n');
        return text.toUpperCase();
    }
}
