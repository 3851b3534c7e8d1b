package com.albenix.sleepstylezh.leakhistory.impl;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.model.DailySummary;
import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import java.util.concurrent.Callable;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * An implementation of the leak history repository. When load() is called, it returns a future
 * that will do two things:
 * 1) Load all of the samples from the database for the given date
 * 2) Sort the leak samples, and return as a @LeakSampleSet
 */
public class LeakHistoryRepositoryImpl implements LeakHistoryRepository{

    private final LeakHistoryLoader loader;
    private final LeakSampleSorter sorter;
    private final ListeningExecutorService executor;

    public LeakHistoryRepositoryImpl(LeakHistoryLoader loader, LeakSampleSorter sorter, ListeningExecutorService executor) {
        this.loader = loader;
        this.sorter = sorter;
        this.executor = executor;
    }

    @Override
    public ListenableFuture<LeakSampleSet> load(DailySummary dailySummary, LocalDate date, DateTimeZone timeZone) {
        // The load is submitted right away, before the sort step is set up.
        final ListenableFuture<LeakSampleSet> samples = loader.load(date, timeZone);
        // The sort task calls get on samples, so it can only produce a result once the load has
        // finished.
        final Callable<LeakSampleSet> sorterTask = sorter.sortTask(samples);

        // Sorting is submitted to this class's own executor, which need not be the loader's.
        return Futures.whenAllSucceed(samples).call(sorterTask, executor);
    }


}
