/*
 * Asynchronous loading of a resource's contents as a string.
 */
package com.albenix.sleepstylezh.l.f.resource;

import com.google.common.util.concurrent.ListenableFuture;

public interface ResourceReader {
    ListenableFuture<String> load(int resourceId);
}
