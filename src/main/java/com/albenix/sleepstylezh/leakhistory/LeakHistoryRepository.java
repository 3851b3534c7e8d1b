package com.albenix.sleepstylezh.leakhistory;

import c.c.b.b.a.t;

import com.albenix.sleepstylezh.model.DailySummary;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public interface LeakHistoryRepository {

    /**
     * Loads the leak samples for date, with date taken in timeZone.
     */
    t<LeakSampleSet> load(DailySummary dailySummary, LocalDate date, DateTimeZone timeZone);
}
