/*
 * Module that builds the FileStorage implementation from a Context and an executor.
 */
package com.albenix.sleepstylezh.l.f.filestore;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

public class FileStorageModule {

    FileStorage create(Context context, ListeningExecutorService executor) {
        return new FileStorageImpl(context, executor);
    }
}
