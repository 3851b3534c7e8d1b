/*
 * Fetches one relay chunk; the returned request drives the next chunk.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import com.google.common.util.concurrent.ListenableFuture;

public interface RelayFetcher {
    ListenableFuture<RelayRequest> fetch(RelayRequest request);
}
