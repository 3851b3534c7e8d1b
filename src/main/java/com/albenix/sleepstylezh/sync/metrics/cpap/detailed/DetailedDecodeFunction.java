/*
 * Pipeline step that loads leak sample data for an upload item through CpapDataLoader.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class DetailedDecodeFunction implements AsyncFunction<UploadItem, LeakSampleSet> {
    private final CpapDataLoader loader;

    public DetailedDecodeFunction(CpapDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public ListenableFuture<LeakSampleSet> apply(UploadItem input) throws Exception {
        // Only the item's token is used, and the loader's future becomes this step's result,
        // failures included.
        return loader.loadData(input.getToken());
    }
}
