/*
 * Turns a requested day and the last usable day into the inclusive Period that SummaryCalculator
 * walks.
 */
package com.albenix.sleepstylezh.summary;

import org.joda.time.LocalDate;

public interface PeriodResolver {

    Period resolve(LocalDate day, LocalDate last);
}
