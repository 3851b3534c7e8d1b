/*
 * Contract for turning an inclusive date range into a SleepSummaryMap of simulated nights.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.model3.SleepSummaryMap;

import org.joda.time.LocalDate;

public interface RangeSimulator {
    SleepSummaryMap simulateRange(LocalDate startInclusive, LocalDate endInclusive);
}
