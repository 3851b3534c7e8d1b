/*
 * Contract for filling a CachedDataUploader's dependency fields, implemented by
 * DaggerUploadComponent.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

public interface UploaderInjector {

    void inject(CachedDataUploader downloader);
}
