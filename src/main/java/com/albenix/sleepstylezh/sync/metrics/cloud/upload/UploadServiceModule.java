package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

public class UploadServiceModule {

    /**
     * Called once per component, through the factory's DoubleCheck wrapper.
     */
    UploadApi provideUploadApi(k.n retrofit) {
        return retrofit.d(UploadApi.class);
    }
}
