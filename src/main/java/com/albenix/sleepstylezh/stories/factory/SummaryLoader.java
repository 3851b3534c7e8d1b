/*
 * Implements LeakHistoryRepository by looking up the sleep summary for the given date and turning
 * it into a LeakSampleSet with TrendBuilder. The work is submitted to the injected
 * ListeningExecutorService, so load returns at once with a ListenableFuture. The summary map is
 * taken from the SleepDataSource inside the task, which means the data is read on the executor's
 * thread rather than the caller's.
 */
package com.albenix.sleepstylezh.stories.factory;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.albenix.sleepstylezh.model.DailySummary;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.stories.factory.mapping.TrendBuilder;

public class SummaryLoader implements LeakHistoryRepository {

    private final SleepDataSource repository;
    private final TrendBuilder mapper;
    private final ListeningExecutorService executor;

    public SummaryLoader(SleepDataSource repository, TrendBuilder mapper, ListeningExecutorService executor) {
        this.repository = repository;
        this.mapper = mapper;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<LeakSampleSet> load(DailySummary day, LocalDate today, DateTimeZone zone) {
        // Submitting a Callable means that any exception from the data source or the mapper fails
        // the returned future instead of being thrown to the caller of load.
        return executor.submit(new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {
                // A fresh summary map is requested for every load and the entry for today is taken
                // from it, so each call reflects the data source's current state.
                final SleepSummary summary = repository.getSummary().getSummary(today);
                return mapper.buildSeries(summary);
            }
        });
    }
}
