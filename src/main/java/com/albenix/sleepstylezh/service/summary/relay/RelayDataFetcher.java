/*
 * Turns a relay request into one device transfer. As a Guava AsyncFunction it reads the session
 * and the relay's current chunk, then asks the transfer source for data between the chunk start
 * and the chunk end, so each call after advance fetches the next older chunk.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;

public class RelayDataFetcher implements AsyncFunction<RelayRequest, UploadItem> {

    private final TransferSource client;

    public RelayDataFetcher(TransferSource client) {
        this.client = client;
    }

    @Override
    public ListenableFuture<UploadItem> apply(RelayRequest value) {
        DeviceSession session = value.getSession();
        Relay relay = value.getRelay();

        return client.transfer(session, relay.getChunkStart(), relay.getChunkRangeEnd());
    }

}
