/*
 * Starts one new attempt of an asynchronous operation each time call is invoked.
 */
package com.albenix.sleepstylezh.retry;

import com.google.common.util.concurrent.ListenableFuture;

public interface RetryableCall<V> {
    ListenableFuture<V> call();
}
