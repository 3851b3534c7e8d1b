package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import c.c.b.b.a.t;

import com.albenix.smarttalk.device2.UploadBatch;
import com.albenix.smarttalk.device2.UploadItem;

/**
 * Loads the cached batch for upload. In CachedDataStore, uploadFile writes to local storage, not
 * the cloud.
 */
public interface CachedDataSource {

    t<UploadBatch> loadCachedFiles();

    t<UploadItem> uploadFile(UploadItem download);
}
