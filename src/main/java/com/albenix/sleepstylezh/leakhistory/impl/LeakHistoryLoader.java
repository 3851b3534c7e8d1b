/*
 * Runs the database read for one day off the calling thread: load wraps dataSource.loadDay in a
 * task, submits it to the executor and hands back the executor's future.
 */
package com.albenix.sleepstylezh.leakhistory.impl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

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
    private final ListeningExecutorService executor;

    public LeakHistoryLoader(final DayDataProvider dataSource, final ListeningExecutorService executor) {
        this.executor = executor;
        this.dataSource = dataSource;
    }

    public ListenableFuture<LeakSampleSet> load(final LocalDate date, final DateTimeZone timezone) {

        // Nothing is read yet; date and timezone are captured and used only when the executor runs
        // the task.
        Callable<LeakSampleSet> loadTask = new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {

                return dataSource.loadDay(date, timezone);
            }
        };

        // Any exception from loadDay fails the returned future instead of reaching the caller.
        return executor.submit(loadTask);
    }
}
