/*
 * Supplies an iterable of futures, each of which yields a schema string.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.google.common.util.concurrent.ListenableFuture;

public interface SchemaLoaderSource {
  Iterable<ListenableFuture<String>> loaders();
}
