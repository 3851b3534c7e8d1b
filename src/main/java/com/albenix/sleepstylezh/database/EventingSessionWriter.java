package com.albenix.sleepstylezh.database;

import android.util.Log;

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
     * One callback shared by all writes. b posts a DbUpdatedEvent2 carrying the written set, and a
     * only logs the Throwable.
     */
    final c.c.b.b.a.m<SleepSummarySet> callback = new c.c.b.b.a.m<SleepSummarySet>()
    {
        @Override
        public void a(Throwable t) {
            Log.d("EDDbUp", "Failure to update db", t);
        }

        @Override
        public void b(SleepSummarySet sleepSummarySet)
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
    public c.c.b.b.a.t<SleepSummarySet> write(SleepSummarySet sleepSummarySet) {
        // The caller gets the inner writer's result as it is, with the callback attached alongside
        // it.
        final c.c.b.b.a.t<SleepSummarySet> future = writer.write(sleepSummarySet);
        c.c.b.b.a.o.a(future, callback);
        return future;
    }
}
