/*
 * Builds SummaryRelay instances that share one service, state updater and event logger, while each
 * caller supplies its own fetcher, summary and store. The service is passed as the relay's
 * context, which the relay then holds only weakly.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import android.app.Service;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;

public class SummaryRelayFactory {

    private final Service service;
    private final RelayStateUpdater stateUpdater;
    private final SyncInfoUpdater eventLogger;

    public SummaryRelayFactory(Service service,
                               RelayStateUpdater stateUpdater,
                               SyncInfoUpdater eventLogger) {
        this.service = service;
        this.stateUpdater = stateUpdater;
        this.eventLogger = eventLogger;
    }

    public SummaryRelay createSummaryRelay(RelayFetcher fetcher, RelayInfo summary, WritableStore<RelayInfo> summaryStore) {
        return new SummaryRelay(service, fetcher, stateUpdater, summary, summaryStore, eventLogger);
    }
}
