/*
 * Source of sleep summaries keyed by date in sorted order, plus an aggregate summary map.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public interface SleepDataSource {
    SortedMap<LocalDate, SleepSummary> getDayMap();
    SleepSummaryMap getSummary();
}
