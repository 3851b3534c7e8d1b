package com.albenix.sleepstylezh.i.settings;

import c.c.b.b.a.v;
import c.c.b.b.a.w;

import java.util.concurrent.ExecutorService;

/**
 * Helper class for executor utility methods.
 */
public class ExecutorServices {
    /**
     * Wraps the passed in ExecutorService as a listening ExecutorService. If the input is
     * already one, then the input is returned.
     */
    public static v toListeningExecutorService(ExecutorService executorService) {
        // An existing v is returned as is; only other executors go through w.b.
        return executorService instanceof v ? (v) executorService : w.b(executorService);
    }
}
