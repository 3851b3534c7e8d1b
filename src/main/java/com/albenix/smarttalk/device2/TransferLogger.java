package com.albenix.smarttalk.device2;

import org.joda.time.DateTime;

import c.c.b.b.a.m;
import c.c.b.b.a.o;
import c.c.b.b.a.t;

import com.albenix.smarttalk.device.DeviceSession;

/**
 * Wraps another TransferSource; the name passed in is not kept.
 */
public class TransferLogger implements TransferSource {
    m<UploadItem> listener = new m<UploadItem>() {
        @Override
        public void b(UploadItem result) {
            try {
                byte[] payload = result.getPayload();
                int size = payload.length;
            } catch (NullPointerException npe) {
            }
        }

        @Override
        public void a(Throwable t) {
           
        }
    };

    private final TransferSource delegate;

    public TransferLogger(String name, TransferSource source) {
        delegate = source;
    }

    @Override
    public t<UploadItem> transfer(DeviceSession session, DateTime start, DateTime end) {
        // The delegate's transfer is returned unchanged and the listener is only attached to it,
        // so callers see the same result and failure.
        t<UploadItem> transfer = delegate.transfer(session, start, end);
        o.a(transfer, listener);
        return transfer;
    }
}
