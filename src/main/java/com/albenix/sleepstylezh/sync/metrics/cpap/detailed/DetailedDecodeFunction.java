package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.smarttalk.device2.UploadItem;

import c.c.b.b.a.g_2;
import c.c.b.b.a.t;

/**
 * Decode stage: only the item's token reaches the loader, and the rest of the UploadItem is
 * ignored.
 */
public class DetailedDecodeFunction implements g_2<UploadItem, LeakSampleSet> {
    private final CpapDataLoader loader;

    public DetailedDecodeFunction(CpapDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public t<LeakSampleSet> a(UploadItem input) throws Exception {
        return loader.loadData(input.getToken());
    }
}
