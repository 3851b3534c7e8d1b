/*
 * Adapts a SessionWriter to an AsyncFunction so a SleepSummarySet can be written as one step of a
 * future chain.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.albenix.sleepstylezh.database.SessionWriter;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class SummaryFetcher implements AsyncFunction<SleepSummarySet, SleepSummarySet> {
    private final SessionWriter repository;

    public SummaryFetcher(SessionWriter repository) {
        this.repository = repository;
    }

    @Override
    public ListenableFuture<SleepSummarySet> apply(SleepSummarySet summarySet) throws Exception {
        // The returned future completes when the repository's write completes, and the set it
        // yields becomes the input to the next step.
        return repository.write(summarySet);
    }
}
