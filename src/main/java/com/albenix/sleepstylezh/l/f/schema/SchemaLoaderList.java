package com.albenix.sleepstylezh.l.f.schema;

import c.c.b.b.a.t;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.google.common.base.j_2;

import java.util.AbstractList;
import java.util.List;

public class SchemaLoaderList implements SchemaLoaderSource {

    private final List<Integer> versions;

    private final ResourceReader loaderFactory;

    public SchemaLoaderList(ResourceReader loaderFactory,
                            int[] versions) {
        this.loaderFactory = j_2.j(loaderFactory);
        // These ints are resource ids, passed straight to load.
        this.versions = c.c.b.a.a_2.c(versions);
    }

    // Lazy view: each element starts loading its resource only when accessed.
    @Override
    public Iterable<t<String>> loaders() {
        return new AbstractList<t<String>>() {
            @Override
            public t<String> get(int index) {
                // Every get starts a new load, even for an index already read, so iterating twice
                // loads everything twice.
                int resourceId = versions.get(index);
                return loaderFactory.load(resourceId);
            }

            @Override
            public int size() {
                // The size comes from the ids alone and does not trigger any loading.
                return versions.size();
            }
        };
    }
}
