package com.albenix.sleepstylezh.l.f.filestore;

import c.c.b.b.a.t;

import java.io.FilenameFilter;

/**
 * read, readBytes and write take bare file names; Android rejects path separators in them.
 */
public interface FileStorage {
    t<String> read(String name);

    t<Void> delete(String filename);

    t<String[]> list(FilenameFilter filter);

    t<byte[]> readBytes(String name);

    t<Void> write(String name, byte[] bytes);

    t<Void> clear();
}
