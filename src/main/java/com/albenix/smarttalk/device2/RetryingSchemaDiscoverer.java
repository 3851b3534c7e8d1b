/*
 * Wraps a schema discovery so that asking a transport for its schema runs inside a RetryingFuture
 * under a fresh policy. Each invocation of the callable logs and then delegates with the same
 * transport.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class RetryingSchemaDiscoverer implements SchemaDiscovery {
    private final SchemaDiscovery delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingSchemaDiscoverer(SchemaDiscovery delegate,
                                    RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    /**
     * The transport is final so the callable can capture it, and every invocation uses it.
     */
    @Override public ListenableFuture<String> discoverSchema(final Transport transport) {
        RetryableCall<String> callable = new RetryableCall<String>() {
            @Override public ListenableFuture<String> call() {
                Log.d("RetryingSchemaDvc", "Performing discover schema task");
                return delegate.discoverSchema(transport);
            }
        };

        // A new policy is created for every discoverSchema call.
        return new RetryingFuture<String>(callable, executorFactory.createPolicy());
    }
}
