/*
 * Pairs a device session with the relay whose chunks will be fetched over it. The constructor
 * rejects null for each of its three arguments but keeps only the relay and the session; the
 * account record is checked and then dropped.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.base.Preconditions;

public class RelayRequest {

    private final Relay relay;
    private final DeviceSession session;

    public RelayRequest(AccountRecord record, DeviceSession session, Relay relay) {
        this.relay = Preconditions.checkNotNull(relay);
        Preconditions.checkNotNull(record);
        this.session = Preconditions.checkNotNull(session);
    }

    public Relay getRelay() {
        return relay;
    }

    public DeviceSession getSession() {
        return this.session;
    }
}
