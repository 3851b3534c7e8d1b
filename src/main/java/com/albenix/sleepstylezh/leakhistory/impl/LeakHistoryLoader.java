package com.albenix.sleepstylezh.leakhistory.impl;

import c.c.b.b.a.t;
import c.c.b.b.a.v;

import com.albenix.sleepstylezh.database.DayDataProvider;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 *  An object used to asynchronously load leak samples from the database
 */
public class LeakHistoryLoader {

    private final DayDataProvider dataSource;
    private final v executor;

    /**
     * Loading is carried out on the given executor, not on the caller's thread.
     */
    public LeakHistoryLoader(final DayDataProvider dataSource, final v executor) {
        this.executor = executor;
        this.dataSource = dataSource;
    }

    public t<LeakSampleSet> load(final LocalDate date, final DateTimeZone timezone) {

        Callable<LeakSampleSet> loadTask = new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {

                // Runs when the executor picks up the task, not during load(). Both arguments are
                // captured as finals for this call.
                return dataSource.loadDay(date, timezone);
            }
        };

        return executor.submit(loadTask);
    }
}
