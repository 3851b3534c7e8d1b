/*
 * Pipeline step that hands a decoded leak sample set to the writer and passes the writer's future
 * on as its own result.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class DetailedChunkFunction implements AsyncFunction<LeakSampleSet, LeakSampleSet> {
    private final LeakEntryWriter writer;

    public DetailedChunkFunction(LeakEntryWriter writer) {
        this.writer = writer;
    }

    @Override
    public ListenableFuture<LeakSampleSet> apply(LeakSampleSet input) throws Exception {
        // Nothing is transformed here, so this step completes, or fails, exactly as the writer's
        // future does.
        return writer.write(input);
    }
}
