/*
 * Looks up the stored sleep summary for one date off the calling thread. fetch wraps the DAO
 * lookup in a Callable and submits it to the injected executor, so the caller gets a future that
 * completes with the DAO's Optional result or fails with whatever the lookup throws.
 */
package com.albenix.sleepstylezh.service.summary.local.source;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.database.DayEntryDao;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.Optional;

import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

/**
 * A datasource for the local repository of sleep summary data that performs the local data fetching on an executor
 */
public class AsyncSummaryFetcher implements SummaryFetcher {

    private final DayEntryDao repository;
    private final ListeningExecutorService executor;

    public AsyncSummaryFetcher(DayEntryDao dao, ListeningExecutorService exec) {
        repository = dao;
        executor = exec;
    }

    @Override
    public ListenableFuture<Optional<SleepSummary>> fetch(final LocalDate date) {
        Callable<Optional<SleepSummary>> task = new Callable<Optional<SleepSummary>>() {
            @Override
            public Optional<SleepSummary> call() throws Exception {
                return repository.findDay(date);
            }
        };

        // Returns at once; the lookup runs whenever the executor schedules it.
        return executor.submit(task);
    }

}
