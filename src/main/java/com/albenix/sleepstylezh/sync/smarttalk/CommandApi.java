/*
 * Declares the two Retrofit POST calls of the cloud command cycle: fetch the next device command,
 * then submit its result. Both take an Authorization header and a request body, and both complete
 * asynchronously as ListenableFuture.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface CommandApi
{
    @retrofit2.http.POST("https://www.devicecloud.example/api/command/next")
    com.google.common.util.concurrent.ListenableFuture<ResponseBody> fetchNextCommand(@retrofit2.http.Header("Authorization") String key, @retrofit2.http.Body RequestBody payload);

    @retrofit2.http.POST("https://www.devicecloud.example/api/command/result")
    com.google.common.util.concurrent.ListenableFuture<ResponseBody> submitCommandResult(@retrofit2.http.Header("Authorization") String key, @retrofit2.http.Body RequestBody payload);
}
