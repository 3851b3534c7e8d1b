/*
 * Returns the weekday label formatter suited to a given locale.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public interface WeekdayTextFormatterProvider {
    WeekdayTextFormatter getWeekdayFormatter(Locale locale);
}
