/*
 * Wraps another connection opener so that opening a channel runs inside a RetryingFuture under a
 * fresh policy. Each invocation of the inner callable logs and then calls the delegate on the same
 * channel.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.albenix.smarttalk.device.Endpoint;
import com.google.common.util.concurrent.ListenableFuture;

import app.accessory.AccessoryChannel;

/**
 * Decorator class over {@link ConnectionOpener} providing retry semantics.
 */
public class RetryingHandshaker implements ConnectionOpener {
    private final ConnectionOpener delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingHandshaker(ConnectionOpener delegate,
                              RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    /**
     * The channel is final so the anonymous callable can capture it, and each invocation hands the
     * same channel to the delegate.
     */
    @Override public ListenableFuture<Endpoint> open(final AccessoryChannel channel) {
        RetryableCall<Endpoint> callable = new RetryableCall<Endpoint>() {
            @Override public ListenableFuture<Endpoint> call() {
                Log.d("RetryingHandshaker", "Executing handshake task");
                return delegate.open(channel);
            }
        };

        // The policy is made here, per open call, so one handshake's policy instance is never
        // reused by the next.
        return new RetryingFuture<Endpoint>(callable, executorFactory.createPolicy());
    }
}
