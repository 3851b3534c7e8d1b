/*
 * Contract for loading the batch of cached files and uploading one item; both return futures that
 * complete asynchronously.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device2.UploadBatch;
import com.albenix.smarttalk.device2.UploadItem;

public interface CachedDataSource {

    ListenableFuture<UploadBatch> loadCachedFiles();

    ListenableFuture<UploadItem> uploadFile(UploadItem download);
}
