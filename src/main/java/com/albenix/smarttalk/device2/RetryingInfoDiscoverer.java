/*
 * Wraps a session starter so that reading device info over a connection runs inside a
 * RetryingFuture under a fresh policy. Each invocation logs and then starts the delegate on the
 * same connection.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.albenix.smarttalk.device.DeviceInfo;
import com.google.common.util.concurrent.ListenableFuture;

public class RetryingInfoDiscoverer implements SessionStarter {
    private final SessionStarter delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingInfoDiscoverer(SessionStarter delegate, RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    /**
     * The connection is captured as final, so every invocation of the callable uses the connection
     * passed here.
     */
    @Override public ListenableFuture<DeviceInfo> start(final Connection connection) {
        RetryableCall<DeviceInfo> callable = new RetryableCall<DeviceInfo>() {
            @Override public ListenableFuture<DeviceInfo> call() {
                Log.d("RetryingInfoDiscoverer", "Performing discovery task");
                return delegate.start(connection);
            }
        };
        // The factory yields a new policy for each start call.
        return new RetryingFuture<DeviceInfo>(callable, executorFactory.createPolicy());
    }
}
