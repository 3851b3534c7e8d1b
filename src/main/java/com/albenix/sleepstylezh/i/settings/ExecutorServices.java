package com.albenix.sleepstylezh.i.settings;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Helper class for executor utility methods.
 */
public class ExecutorServices {
    /**
     * Wraps the passed in ExecutorService as a listening ExecutorService. If the input is
     * already one, then the input is returned.
     */
    public static ListeningExecutorService toListeningExecutorService(ExecutorService executorService) {
        // An existing ListeningExecutorService is returned as is; only other executors go through MoreExecutors.listeningDecorator.
        return executorService instanceof ListeningExecutorService ? (ListeningExecutorService) executorService : MoreExecutors.listeningDecorator(executorService);
    }
}
