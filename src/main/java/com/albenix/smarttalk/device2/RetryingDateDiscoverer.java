/*
 * Decorates a compliance fetcher so its fetch for a device session runs inside a RetryingFuture
 * under a policy created for that call. The inner call only logs and delegates, leaving the
 * attempt handling to the policy and the future.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.SessionRange;
import com.google.common.util.concurrent.ListenableFuture;

public class RetryingDateDiscoverer implements ComplianceFetcher {
    private final ComplianceFetcher delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingDateDiscoverer(ComplianceFetcher delegate,
                                  RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    @Override public ListenableFuture<SessionRange> fetch(final DeviceSession deviceSession) {
        // The session is captured unchanged, so every invocation of the callable queries the same
        // session.
        RetryableCall<SessionRange> callable = new RetryableCall<SessionRange>() {
            @Override public ListenableFuture<SessionRange> call() {
                Log.d("task", "discoverDate");
                return delegate.fetch(deviceSession);
            }
        };
        // createPolicy is called once per fetch, so each fetch starts with its own policy
        // instance.
        return new RetryingFuture<SessionRange>(callable, executorFactory.createPolicy());
    }
}
