/*
 * Maps one calendar date to another, aligned date.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

public interface DateAdjuster {
    LocalDate adjust(LocalDate date);
}
