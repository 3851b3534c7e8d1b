/*
 * Declares an asynchronous lookup of leak samples: load returns a future LeakSampleSet for a
 * summary, date and time zone.
 */
package com.albenix.sleepstylezh.leakhistory;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.model.DailySummary;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public interface LeakHistoryRepository {

    ListenableFuture<LeakSampleSet> load(DailySummary dailySummary, LocalDate date, DateTimeZone timeZone);
}
