/*
 * Adapts a CachedDataSource to an AsyncFunction so an upload item can be uploaded as one step in a
 * future chain.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class SummaryUploadMapper implements AsyncFunction<UploadItem, UploadItem> {
    private final CachedDataSource uploader;

    public SummaryUploadMapper(CachedDataSource uploader) {
        this.uploader = uploader;
    }

    @Override
    public ListenableFuture<UploadItem> apply(UploadItem dataFile) throws Exception {
        // The returned future yields the upload item produced by uploadFile, which becomes the
        // input to the next step.
        return uploader.uploadFile(dataFile);
    }
}
