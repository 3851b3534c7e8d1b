package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import c.c.b.b.a.g_2;
import c.c.b.b.a.t;

/**
 * Save stage: hands each sample set to LeakEntryWriter and returns whatever write gives back.
 */
public class DetailedChunkFunction implements g_2<LeakSampleSet, LeakSampleSet> {
    private final LeakEntryWriter writer;

    public DetailedChunkFunction(LeakEntryWriter writer) {
        this.writer = writer;
    }

    @Override
    public t<LeakSampleSet> a(LeakSampleSet input) throws Exception {
        return writer.write(input);
    }
}
