/*
 * Supplies the same date as StartDateCalculator, 181 days before the clock's today, through the
 * LocalDateSupplier interface.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.stories.therapy.sleep.LocalDateSupplier;

public class TherapyStartDate implements LocalDateSupplier {

    private final Clock settings;

    public TherapyStartDate(Clock settings) {
        this.settings = settings;
    }

    // 180 days before yesterday
    @Override
    public LocalDate get() {
        // Recomputed on each get(), so the returned date moves forward by one day each day.
        return settings.getToday().minusDays(1).minusDays(180);
    }
}
