package com.albenix.sleepstylezh.l.f.resource;

import c.c.b.b.a.t;

public interface ResourceReader {
    /**
     * resourceId names a raw resource, and its content is read as text.
     */
    t<String> load(int resourceId);
}
