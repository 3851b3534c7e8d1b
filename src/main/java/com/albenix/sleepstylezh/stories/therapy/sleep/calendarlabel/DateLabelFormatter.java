/*
 * Turns a date into the calendar's day, weekday, month and week-range labels. Day, weekday and
 * range text come from providers that pick a new formatter by locale on every call, while month
 * text uses one fixed month-year formatter. The three provider fields start null and must be set
 * through the injector before the matching methods run.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class DateLabelFormatter {
    DayTextFormatterProvider dayProvider;
    WeekdayTextFormatterProvider weekdayProvider;
    RangeTextFormatterProvider rangeProvider;
    /**
     * Read once at construction, so later changes to the default locale don't reach the providers.
     */
    private final Locale locale = Locale.getDefault();

    private final DateTimeFormatter monthFormatter;

    public DateLabelFormatter() {
        DateFormatFactory.dayMonthFormatter();
        monthFormatter = DateFormatFactory.monthYearFormatter();
    }

    public String formatDay(LocalDate day) {
        return dayProvider.getFormatter(locale).format(day);
    }

    public String formatWeekday(LocalDate day) {
        return weekdayProvider.getWeekdayFormatter(locale).formatWeekday(day);
    }

    public String formatMonth(LocalDate day) {
        return monthFormatter.print(day);
    }

    public String formatRange(LocalDate start) {
        return rangeProvider.getFormatter(locale).format(start);
    }
}
