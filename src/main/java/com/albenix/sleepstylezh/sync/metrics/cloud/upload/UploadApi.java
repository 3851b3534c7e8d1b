package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import c.c.b.b.a.t;

import h.c0;
import h.e0;

/**
 * API for uploading a cached file as JSON to the cloud
 */
public interface UploadApi {
    /**
     * The token is sent as given, so the caller must supply the full header value.
     */
    @k.r.o("https://upload.example/api/upload/appfile")
    t<e0> uploadFile(@k.r.i_2("Authorization") String token,
                     @k.r.a_2 c0 data);
}
