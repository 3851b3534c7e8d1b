package com.albenix.sleepstylezh.service.summary.relay;

import c.c.b.b.a.t;

public interface RelayFetcher {
    /**
     * The returned request must carry the relay, since SummaryRelay advances it.
     */
    t<RelayRequest> fetch(RelayRequest request);
}
