/*
 * Fetches one day's sleep summary directly from a SleepDataSource.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class RepositoryDaySleepSource implements SummaryFetcher {

    private final SleepDataSource repository;

    public RepositoryDaySleepSource(SleepDataSource repository) {
        this.repository = repository;
    }
    @Override
    public ListenableFuture<Optional<SleepSummary>> fetch(LocalDate localDate) {
        // The lookup runs synchronously on the calling thread. The result is wrapped in an already
        // completed future, and a null summary becomes Optional.absent().
        SleepSummary value = repository.getSummary().getSummary(localDate);
        return Futures.immediateFuture(Optional.fromNullable(value));
    }
}
