package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.google.common.util.concurrent.ListenableFuture;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * API for uploading a cached file as JSON to the cloud
 */
public interface UploadApi {
    /**
     * The token is sent as given, so the caller must supply the full header value.
     */
    @retrofit2.http.POST("https://upload.example/api/upload/appfile")
    ListenableFuture<ResponseBody> uploadFile(@retrofit2.http.Header("Authorization") String token,
                     @retrofit2.http.Body RequestBody data);
}
