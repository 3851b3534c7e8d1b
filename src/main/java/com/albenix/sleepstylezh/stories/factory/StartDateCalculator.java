/*
 * Computes the first day of a rolling look-back window from the injected Clock.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.i.settings.Clock;

public class StartDateCalculator {

    private final Clock settings;

    public StartDateCalculator(Clock settings) {
        this.settings = settings;
    }

    // 180 days before yesterday
    public LocalDate getStartDate() {
        // This is 181 days before today, recomputed on each call. For example, if today is day 200
        // of the year, the result is day 19.
        return settings.getToday().minusDays(1).minusDays(180);
    }

}
