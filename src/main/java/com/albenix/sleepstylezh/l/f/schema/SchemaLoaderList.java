/*
 * Turns a fixed array of resource ids into an iterable of string futures. Each future is produced
 * by the ResourceReader only when its position in the list is accessed. The list has one element
 * for each id, in the order the ids appear in the array.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.google.common.base.Preconditions;

import java.util.AbstractList;
import java.util.List;

public class SchemaLoaderList implements SchemaLoaderSource {

    private final List<Integer> versions;

    private final ResourceReader loaderFactory;

    public SchemaLoaderList(ResourceReader loaderFactory,
                            int[] versions) {
        this.loaderFactory = Preconditions.checkNotNull(loaderFactory);
        // Guava's Ints.asList gives a fixed-size list view backed by the int array, with each int
        // boxed as it is read.
        this.versions = com.google.common.primitives.Ints.asList(versions);
    }

    // Lazy view: each element starts loading its resource only when accessed.
    @Override
    public Iterable<ListenableFuture<String>> loaders() {
        return new AbstractList<ListenableFuture<String>>() {
            @Override
            public ListenableFuture<String> get(int index) {
                int resourceId = versions.get(index);
                // Accessing the same index twice submits two separate loads, so callers that need
                // the result more than once should keep the future.
                return loaderFactory.load(resourceId);
            }

            @Override
            public int size() {
                return versions.size();
            }
        };
    }
}
