/*
 * Declares the asynchronous contract for reading, writing, listing, deleting and clearing named
 * files, where each operation returns a future that finishes when the work is done.
 */
package com.albenix.sleepstylezh.l.f.filestore;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.FilenameFilter;

public interface FileStorage {
    ListenableFuture<String> read(String name);

    ListenableFuture<Void> delete(String filename);

    ListenableFuture<String[]> list(FilenameFilter filter);

    ListenableFuture<byte[]> readBytes(String name);

    ListenableFuture<Void> write(String name, byte[] bytes);

    ListenableFuture<Void> clear();
}
