/*
 * Runs a relay as a chain of chunk fetches and exposes the outcome as one future. startRelay
 * creates the result future and fetches the first chunk. Each successful fetch logs a sync event,
 * widens the summary's synced range and writes the summary. It then either completes the future
 * with the summary or advances the relay to the next older chunk and fetches again. A failed fetch
 * completes the future with that exception.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;

import java.lang.ref.WeakReference;

public class SummaryRelay {

    /**
     * Held weakly so the relay does not keep the context alive; if it is collected before a chunk
     * completes, the relay fails with IllegalStateException.
     */
    private final WeakReference<Context> contextRef;
    private final RelayFetcher fetcher;
    private final RelayStateUpdater stateUpdater;
    private final RelayInfo summary;
    private final WritableStore<RelayInfo> summaryStore;
    private final SyncInfoUpdater eventLogger;
    /**
     * Created by startRelay before the first fetch, and completed by whichever callback finishes
     * or fails the chain.
     */
    private SettableFuture<RelayInfo> resultFuture;

    public SummaryRelay(Context context,
                        RelayFetcher fetcher,
                        RelayStateUpdater stateUpdater,
                        RelayInfo summary,
                        WritableStore<RelayInfo> summaryStore,
                        SyncInfoUpdater eventLogger) {
        this.contextRef = new WeakReference<>(context);
        this.fetcher = fetcher;
        this.stateUpdater = stateUpdater;
        this.summary = summary;
        this.summaryStore = summaryStore;
        this.eventLogger = eventLogger;
    }

    public SettableFuture<RelayInfo> startRelay(RelayRequest request) {
        resultFuture = SettableFuture.create();

        ListenableFuture<RelayRequest> loadFuture = fetcher.fetch(request);
        // directExecutor runs the callback on the thread that completes the fetch future, so the
        // store write and the next fetch happen there.
        Futures.addCallback(loadFuture, new RelayFetchCallback(this), MoreExecutors.directExecutor());

        return resultFuture;
    }

    static class RelayFetchCallback implements FutureCallback<RelayRequest> {
        private final SummaryRelay owner;

        public RelayFetchCallback(SummaryRelay owner) {
            this.owner = owner;
        }

        @Override
        public void onFailure(Throwable t) {
            owner.resultFuture.setException(t);
        }

        @Override
        public void onSuccess(RelayRequest result) {
            Context service = owner.contextRef.get();
            if (service == null) {
                owner.resultFuture.setException(new IllegalStateException("Context for summary relay has been GC'd"));
                return;
            }

            owner.eventLogger.update();
            // The range is widened and written before the next fetch, so the stored summary keeps
            // this chunk even if a later chunk fails.
            owner.stateUpdater.applyRelayRange(result.getRelay(), owner.summary.getSyncedRange());
            owner.summaryStore.write(owner.summary);

            if (result.getRelay().reachesRangeStart()) {
                owner.resultFuture.set(owner.summary);
            } else {
                result.getRelay().advance();
                ListenableFuture<RelayRequest> loadFuture = owner.fetcher.fetch(result);
                Futures.addCallback(loadFuture, new RelayFetchCallback(owner), MoreExecutors.directExecutor());
            }
        }
    }
}
