/*
 * Leaves a date as it is; a null input comes back null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

public class IdentityDateAdjuster implements DateAdjuster {
    @Override
    public LocalDate adjust(LocalDate date) {
        return date;
    }
}
