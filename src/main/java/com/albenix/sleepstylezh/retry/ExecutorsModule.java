package com.albenix.sleepstylezh.retry;

import c.c.b.b.a.v;
import c.c.b.b.a.w;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ExecutorsModule {

    /**
     * Every call creates a new single-thread executor.
     */
    static v provideSingleThreadExecutor() {
        return w.b(Executors.newSingleThreadExecutor());
    }

    /**
     * Every call creates a new single-thread scheduler, so all work scheduled on one instance runs
     * in sequence.
     */
    static ScheduledExecutorService provideScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
