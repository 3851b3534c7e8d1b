package com.albenix.sleepstylezh.l.f.filestore;

import android.content.Context;

import c.c.b.b.a.v;

public class FileStorageModule {

    /**
     * The executor is passed unchanged; the constructor applies
     * ExecutorServices.toListeningExecutorService to it.
     */
    FileStorage create(Context context, v executor) {
        return new FileStorageImpl(context, executor);
    }
}
