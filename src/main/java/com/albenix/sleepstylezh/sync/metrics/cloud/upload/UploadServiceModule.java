/*
 * Builds the UploadApi implementation from its Retrofit annotations through Retrofit.create.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

public class UploadServiceModule {

    UploadApi provideUploadApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(UploadApi.class);
    }
}
