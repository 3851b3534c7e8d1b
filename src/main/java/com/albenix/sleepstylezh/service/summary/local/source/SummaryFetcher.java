package com.albenix.sleepstylezh.service.summary.local.source;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.Optional;

import org.joda.time.LocalDate;

/**
 * A datasource for the local repository of sleep summary data
 */
public interface SummaryFetcher {
    /**
     * Looks up the locally stored sleep summary for one date.
     */
    ListenableFuture<Optional<SleepSummary>> fetch(LocalDate date);
}
