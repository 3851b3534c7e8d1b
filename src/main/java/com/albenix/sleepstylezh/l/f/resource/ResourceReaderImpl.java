/*
 * Loads raw resources as strings off the calling thread. Each load call wraps
 * ResourceUtils.getString for one resource id in a Callable and submits it to a listening
 * executor. A missing or unreadable resource therefore fails the returned future instead of
 * throwing in the caller.
 */
package com.albenix.sleepstylezh.l.f.resource;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.i.settings.ExecutorServices;
import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class ResourceReaderImpl implements ResourceReader {
    Context context;
    ListeningExecutorService executor;

    public ResourceReaderImpl(Context context, ExecutorService executor) {
        // Null arguments are rejected at construction, so load never has to check them later.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(executor);
        this.context = context;
        this.executor = ExecutorServices.toListeningExecutorService(executor);
    }

    /**
     * The Callable captures only the context and the id, so each submitted task reads its own
     * resource independently of any other task.
     */
    private static Callable<String> callableFor(final Context context, final int resourceId) {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                return ResourceUtils.getString(context, resourceId);
            }
        };
    }

    @Override
    public ListenableFuture<String> load(int resourceId) {
        Callable<String> callable = callableFor(context, resourceId);
        ListenableFuture<String> future = this.executor.submit(callable);
        return future;
    }
}
