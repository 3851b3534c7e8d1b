/*
 * Builds sleep summaries from a JSON payload on a background executor. The record parser turns the
 * text into pressure records and the shared record set is loaded with them. The summary builder
 * then produces summaries for the given date range, and the record set is cleared before the
 * result is wrapped in a SleepSummarySet. fetchSummary returns at once with a future.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import cpap.sleep.analysis.PressureRecord;
import cpap.sleep.analysis.RecordParser;
import cpap.sleep.analysis.RecordSet;
import cpap.sleep.analysis.SummaryBuilder;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummarySet;

public class SummaryFetcher2 {

    private final RecordParser summaryStore;
    private final SummaryBuilder dateRangeSource;
    /**
     * It is loaded before buildSummaries and cleared after it, so it holds records only while one
     * call() runs.
     */
    private final RecordSet<PressureRecord> summaryCache;
    private final ListeningExecutorService executor;

    public SummaryFetcher2(RecordParser summaryStore,
                           SummaryBuilder dateRangeSource,
                           RecordSet<PressureRecord> summaryCache,
                           ListeningExecutorService executor) {
        this.summaryStore = summaryStore;
        this.dateRangeSource = dateRangeSource;
        this.summaryCache = summaryCache;
        this.executor = executor;
    }

    public ListenableFuture<SleepSummarySet> fetchSummary(final String json,
                                           final LocalDate startDate,
                                           final LocalDate endDate) {
        Callable<SleepSummarySet> callableSummary = new Callable<SleepSummarySet>() {
            public SleepSummarySet call() throws Exception {
                List<PressureRecord> sessions = summaryStore.parseRecords(json);
                summaryCache.load(sessions);

                SortedSet<SleepSummary> summaries;
                // buildSummaries receives only the two dates, so the load above must come first.
                summaries = dateRangeSource.buildSummaries(startDate, endDate);

                // The clear runs only when parsing and building succeed. An exception skips it and
                // fails the future, which leaves the loaded records in place.
                summaryCache.clear();
                return new SleepSummarySet(summaries);
            }
        };

        // The Callable runs on the injected executor; an exception thrown inside it fails the
        // returned future and does not reach the caller.
        return executor.submit(callableSummary);
    }
}
