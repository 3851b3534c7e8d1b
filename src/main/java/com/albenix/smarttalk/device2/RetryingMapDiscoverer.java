/*
 * Wraps a map discoverer so that its fetch runs inside a RetryingFuture under a policy created per
 * call. Unlike the other retrying wrappers shown, its callable delegates without logging.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

public class RetryingMapDiscoverer implements MapDiscoverer {
    private final MapDiscoverer delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingMapDiscoverer(MapDiscoverer delegate,
                                 RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    /**
     * The Optional is passed to the delegate unchanged, whether it is present or absent.
     */
    @Override public ListenableFuture<Map<String, String>> fetch(final com.google.common.base.Optional<DeviceSession> deviceSession) {
        RetryableCall<Map<String, String>> callable = new RetryableCall<Map<String, String>>() {
            @Override public ListenableFuture<Map<String, String>> call() {
                return delegate.fetch(deviceSession);
            }
        };
        // Each fetch gets its own policy from the factory.
        return new RetryingFuture<Map<String, String>>(callable, executorFactory.createPolicy());
    }
}
