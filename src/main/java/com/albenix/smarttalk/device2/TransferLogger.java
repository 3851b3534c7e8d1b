/*
 * Passes each transfer through to the wrapped source and returns its future unchanged, after
 * attaching a callback that reads the payload length on success and does nothing on failure.
 */
package com.albenix.smarttalk.device2;

import org.joda.time.DateTime;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceSession;

public class TransferLogger implements TransferSource {
    /**
     * One listener instance is shared by every transfer this object starts, and it keeps no state
     * between calls.
     */
    FutureCallback<UploadItem> listener = new FutureCallback<UploadItem>() {
        @Override
        public void onSuccess(UploadItem result) {
            try {
                // A null result makes this call throw NullPointerException, which the catch below
                // ignores.
                byte[] payload = result.getPayload();
                int size = payload.length;
            } catch (NullPointerException npe) {
            }
        }

        @Override
        public void onFailure(Throwable t) {
           
        }
    };

    private final TransferSource delegate;

    public TransferLogger(String name, TransferSource source) {
        delegate = source;
    }

    @Override
    public ListenableFuture<UploadItem> transfer(DeviceSession session, DateTime start, DateTime end) {
        ListenableFuture<UploadItem> transfer = delegate.transfer(session, start, end);
        // With the direct executor, the callback runs on the thread that completes the transfer,
        // or at once if the transfer is already done.
        Futures.addCallback(transfer, listener, MoreExecutors.directExecutor());
        return transfer;
    }
}
