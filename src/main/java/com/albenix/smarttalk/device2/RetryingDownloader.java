/*
 * Decorates a transfer source so that downloading a time window runs inside a RetryingFuture under
 * a policy created for that call. Each invocation of the inner callable logs the window and
 * delegates with the same session, start and end.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryableCall;
import com.albenix.sleepstylezh.retry.RetryingFuture;
import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.DateTime;

import static com.albenix.sleepstylezh.i.settings.DateTimeFormats.dateFormatter;

public class RetryingDownloader implements TransferSource {
    private final TransferSource delegate;
    private final RetryPolicyFactory executorFactory;

    public RetryingDownloader(TransferSource delegate,
                              RetryPolicyFactory executorFactory) {
        this.delegate = delegate;
        this.executorFactory = executorFactory;
    }

    /**
     * The parameters are final because the anonymous callable below captures them.
     */
    @Override public ListenableFuture<UploadItem> transfer(final DeviceSession deviceSession,
                                                          final DateTime start,
                                                          final DateTime end) {
        RetryableCall<UploadItem> callable = new RetryableCall<UploadItem>() {
            @Override public ListenableFuture<UploadItem> call() {
                // The dates are formatted on every invocation, so the log shows one line for each
                // time the callable runs.
                Log.d("RetrySTDwnl",
                        "Downloading: " + dateFormatter().print(start) + " to " + dateFormatter().print(end));
                return delegate.transfer(deviceSession, start, end);
            }
        };
        // Each transfer gets a fresh policy from the factory, so separate downloads do not share a
        // policy instance.
        return new RetryingFuture<UploadItem>(callable, executorFactory.createPolicy());
    }
}
