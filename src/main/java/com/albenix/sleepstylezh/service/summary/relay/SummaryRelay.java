package com.albenix.sleepstylezh.service.summary.relay;

import android.content.Context;

import c.c.b.b.a.m;
import c.c.b.b.a.o;
import c.c.b.b.a.t;
import c.c.b.b.a.y;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;

import java.lang.ref.WeakReference;

public class SummaryRelay {

    private final WeakReference<Context> contextRef;
    private final RelayFetcher fetcher;
    private final RelayStateUpdater stateUpdater;
    private final RelayInfo summary;
    private final WritableStore<RelayInfo> summaryStore;
    private final SyncInfoUpdater eventLogger;
    private y<RelayInfo> resultFuture;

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

    /**
     * Each call replaces resultFuture, and callbacks reach it through the owner, so run only one
     * relay per instance at a time.
     */
    public y<RelayInfo> startRelay(RelayRequest request) {
        resultFuture = y.D();

        t<RelayRequest> loadFuture = fetcher.fetch(request);
        o.a(loadFuture, new RelayFetchCallback(this));

        return resultFuture;
    }

    static class RelayFetchCallback implements m<RelayRequest> {
        private final SummaryRelay owner;

        public RelayFetchCallback(SummaryRelay owner) {
            this.owner = owner;
        }

        @Override
        public void a(Throwable t) {
            owner.resultFuture.z(t);
        }

        @Override
        public void b(RelayRequest result) {
            // The context is held weakly; once it is collected, the chain stops and the result
            // gets an IllegalStateException.
            Context service = owner.contextRef.get();
            if (service == null) {
                owner.resultFuture.z(new IllegalStateException("Context for summary relay has been GC'd"));
                return;
            }

            // Each chunk is merged into the synced range and written before deciding whether to
            // continue, so stored progress covers every finished chunk.
            owner.eventLogger.update();
            owner.stateUpdater.applyRelayRange(result.getRelay(), owner.summary.getSyncedRange());
            owner.summaryStore.write(owner.summary);

            if (result.getRelay().reachesRangeStart()) {
                owner.resultFuture.y(owner.summary);
            } else {
                // The same request is advanced in place and fetched again, moving one chunk
                // further back.
                result.getRelay().advance();
                t<RelayRequest> loadFuture = owner.fetcher.fetch(result);
                o.a(loadFuture, new RelayFetchCallback(owner));
            }
        }
    }
}
