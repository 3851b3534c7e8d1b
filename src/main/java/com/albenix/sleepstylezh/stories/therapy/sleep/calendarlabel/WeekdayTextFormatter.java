/*
 * Contract for turning a date into a short weekday label.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;

public interface WeekdayTextFormatter {
    String formatWeekday(LocalDate day);
}
