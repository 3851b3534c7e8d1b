/*
 * Implements DeviceLinker with a fixed outcome: linkDevice returns an already completed future
 * holding a successful LinkResult, whatever account, device, name, time, locale or token store it
 * is given.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.smarttalk.device.DeviceInfo;

import org.joda.time.DateTime;

public class StubLinkService implements DeviceLinker {

    private final ListeningExecutorService executor;

    public StubLinkService(ListeningExecutorService executor) {
        this.executor = executor;
    }

    @Override public ListenableFuture<LinkResult> linkDevice(
            final AccountRecord accountRecord,
            final DeviceInfo deviceSession,
            final String customName,
            final DateTime linkTimestamp,
            final String linkLocale,
            final ReadWriteStore<AuthToken> authTokenStore) {

        // The result is always success; none of the arguments is read.
        LinkResult result = new LinkResult(true);

        // The future is complete at once, so callbacks added to it run as soon as they are
        // attached.
        return Futures.immediateFuture(result);
    }
}
