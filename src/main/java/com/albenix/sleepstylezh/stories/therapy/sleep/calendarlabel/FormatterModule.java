/*
 * Supplies the three label provider implementations; each call builds a new provider instance and
 * never returns null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public class FormatterModule {
    public WeekdayTextFormatterProvider weekdayProvider() {
        return new WeekdayFormatterProvider();
    }

    public DayTextFormatterProvider dayProvider() {
        return new DayFormatterProvider();
    }

    public RangeTextFormatterProvider rangeProvider() {
        return new WeekRangeFormatterProvider();
    }
}
