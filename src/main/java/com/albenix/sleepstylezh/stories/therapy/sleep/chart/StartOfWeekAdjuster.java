/*
 * Moves a date to Sunday and passes null through.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class StartOfWeekAdjuster implements DateAdjuster {
    @Override
    public LocalDate adjust(LocalDate date) {
        if (date == null) {
            return null;
        }

        // Joda weeks run Monday to Sunday, so a Wednesday moves forward to the Sunday after it,
        // and a Sunday stays unchanged.
        return date.withDayOfWeek(DateTimeConstants.SUNDAY);
    }
}
