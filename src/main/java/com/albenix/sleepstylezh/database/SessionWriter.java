package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.model3.SleepSummarySet;

/**
 * Implementations write a set of sleep summaries and hand that same set back as the result.
 */
public interface SessionWriter {

    /**
     * Write session
     *
     * @param sleepSummarySet
     * @return future completing with sleepSummarySet
     */
    public com.google.common.util.concurrent.ListenableFuture<SleepSummarySet> write(SleepSummarySet sleepSummarySet);
}
