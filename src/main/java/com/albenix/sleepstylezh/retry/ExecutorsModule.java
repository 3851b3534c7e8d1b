/*
 * Supplies the two executors used by the retry code: a single-thread executor wrapped so its tasks
 * return ListenableFutures, and a single-thread scheduled executor. Each call creates a new
 * executor with its own thread.
 */
package com.albenix.sleepstylezh.retry;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ExecutorsModule {

    static ListeningExecutorService provideSingleThreadExecutor() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }

    static ScheduledExecutorService provideScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
