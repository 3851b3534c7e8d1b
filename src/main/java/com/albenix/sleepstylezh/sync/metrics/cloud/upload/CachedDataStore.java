/*
 * Implements the cached-file source over a FileStorage, using UploadFileManager for naming and
 * filtering. Loading lists the storage with the manager's filename filter and wraps the returned
 * names in an UploadBatch. Uploading writes one item under a freshly built timestamped name. Both
 * results are Guava futures transformed on the direct executor, so each mapping runs on whichever
 * thread completes the storage call.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.smarttalk.device2.UploadBatch;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.base.Function;

import org.joda.time.DateTime;

/**
 * Contains utilities to load and store cached files via the FileManager
 */
public class CachedDataStore implements CachedDataSource {

    private final UploadFileManager fileManager;
    private final FileStorage cloudDataSource;

    public CachedDataStore(UploadFileManager fileManager, FileStorage cloudDataSource) {
        this.fileManager = fileManager;
        this.cloudDataSource = cloudDataSource;
    }

    @Override
    public ListenableFuture<UploadBatch> loadCachedFiles() {
        return Futures.transform(cloudDataSource.list(fileManager.getFileFilter()), toDownloadList(), MoreExecutors.directExecutor());
    }

    @Override
    public ListenableFuture<UploadItem> uploadFile(final UploadItem download) {
        // The name includes the current time, so storing the same item twice gives two distinct
        // names unless both calls fall in the same millisecond.
        String fileName = fileManager.buildFileName(download.getTarget(), download.getName(), DateTime.now());
        return Futures.transform(cloudDataSource.write(fileName, download.getPayload()), new Function<Void, UploadItem>() {
            @Override
            public UploadItem apply(Void input) {
                return download;
            }
        }, MoreExecutors.directExecutor());
    }

    Function<String[], UploadBatch> toDownloadList() {
        return new Function<String[], UploadBatch>() {
            @Override
            public UploadBatch apply(String[] fileNames) {
                return new UploadBatch(fileNames, fileManager, cloudDataSource);
            }
        };
    }
}
