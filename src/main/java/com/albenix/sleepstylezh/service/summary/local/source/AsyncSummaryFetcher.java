package com.albenix.sleepstylezh.service.summary.local.source;

import c.c.b.b.a.t;
import c.c.b.b.a.v;

import com.albenix.sleepstylezh.database.DayEntryDao;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.g_2;

import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

/**
 * A datasource for the local repository of sleep summary data that performs the local data fetching on an executor
 */
public class AsyncSummaryFetcher implements SummaryFetcher {

    private final DayEntryDao repository;
    private final v executor;

    public AsyncSummaryFetcher(DayEntryDao dao, v exec) {
        repository = dao;
        executor = exec;
    }

    @Override
    public t<g_2<SleepSummary>> fetch(final LocalDate date) {
        // The lookup runs inside call(), so findDay executes wherever the executor runs the task,
        // not on the caller's thread; anything it throws leaves call() for the executor to handle.
        Callable<g_2<SleepSummary>> task = new Callable<g_2<SleepSummary>>() {
            @Override
            public g_2<SleepSummary> call() throws Exception {
                return repository.findDay(date);
            }
        };

        return executor.submit(task);
    }

}
