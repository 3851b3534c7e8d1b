/*
 * Moves a date to the last day of its month; in a leap year, the 10th of February becomes the
 * 29th.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

public class LastDayOfMonthAdjuster implements DateAdjuster {
    @Override
    public LocalDate adjust(LocalDate date) {
        return date.dayOfMonth().withMaximumValue();
    }
}
