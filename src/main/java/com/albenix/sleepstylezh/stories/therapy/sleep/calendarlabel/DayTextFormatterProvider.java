/*
 * Returns the day label formatter suited to a given locale.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public interface DayTextFormatterProvider {
    DayTextFormatter getFormatter(Locale locale);
}
