package com.albenix.sleepstylezh.database;

import android.util.Log;

import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.app.events.DbUpdatedEvent2;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.model3.SleepSummarySet;

/**
 * Wraps a session writer to pass information on the write operation to the
 * event bus.
 */
public class EventingSessionWriter implements SessionWriter {
    private final SessionWriter writer;
    private final EventDispatcher eventDispatcher;

    /**
     * One callback shared by all writes. onSuccess posts a DbUpdatedEvent2 carrying the written set, and onFailure
     * only logs the Throwable.
     */
    final com.google.common.util.concurrent.FutureCallback<SleepSummarySet> callback = new com.google.common.util.concurrent.FutureCallback<SleepSummarySet>()
    {
        @Override
        public void onFailure(Throwable t) {
            Log.d("EDDbUp", "Failure to update db", t);
        }

        @Override
        public void onSuccess(SleepSummarySet sleepSummarySet)
        {
            eventDispatcher.post(new DbUpdatedEvent2(sleepSummarySet));
        }
    };

    public EventingSessionWriter(final SessionWriter writer, final EventDispatcher eventDispatcher) {
        this.writer = writer;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Write session
     *
     * @param sleepSummarySet
     * @return future completing with sleepSummarySet
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<SleepSummarySet> write(SleepSummarySet sleepSummarySet) {
        // The caller gets the inner writer's result as it is, with the callback attached alongside
        // it.
        final com.google.common.util.concurrent.ListenableFuture<SleepSummarySet> future = writer.write(sleepSummarySet);
        com.google.common.util.concurrent.Futures.addCallback(future, callback, MoreExecutors.directExecutor());
        return future;
    }
}
