package com.albenix.sleepstylezh.service.summary.relay;

import c.c.b.b.a.g_2;
import c.c.b.b.a.t;

import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;

public class RelayDataFetcher implements g_2<RelayRequest, UploadItem> {

    private final TransferSource client;

    public RelayDataFetcher(TransferSource client) {
        this.client = client;
    }

    @Override
    public t<UploadItem> a(RelayRequest value) {
        DeviceSession session = value.getSession();
        Relay relay = value.getRelay();

        // Requests only the current chunk window, from chunk start to chunk end; the same relay
        // state later decides whether another chunk follows.
        return client.transfer(session, relay.getChunkStart(), relay.getChunkRangeEnd());
    }

}
