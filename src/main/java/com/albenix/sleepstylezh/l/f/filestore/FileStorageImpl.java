/*
 * Implements the file store over the app's private files directory by wrapping each operation in a
 * Callable and running it on a listening executor built from the executor passed to the
 * constructor. Callers get a future straight away. Any I/O exception thrown inside a task fails
 * that future instead of reaching the caller's thread. Text is read with the platform default
 * charset, and bytes are written and read unchanged.
 */
package com.albenix.sleepstylezh.l.f.filestore;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.i.settings.ExecutorServices;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class FileStorageImpl implements FileStorage {
    private final Context context;
    private final ListeningExecutorService executor;

    public FileStorageImpl(Context context, ExecutorService executorService) {
        this.context = context;
        // The executor is converted once here so that every submit call returns a
        // ListenableFuture, which callers can attach listeners to.
        this.executor = ExecutorServices.toListeningExecutorService(executorService);
    }

    @Override
    public ListenableFuture<String> read(final String name) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                FileInputStream fin = null;
                BufferedReader reader = null;

                try {
                    // openFileInput resolves the name inside the app's files directory and throws
                    // FileNotFoundException when the file does not exist, so reading a name that
                    // was never written fails the returned future.
                    fin = context.openFileInput(name);
                    reader = new BufferedReader(new InputStreamReader(fin));

                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[1024];
                    // Copies in 1024-char chunks until read returns -1, which marks end of stream.
                    // Only the first n chars of each chunk are appended, so a 1500-char file is
                    // added as 1024 chars and then 476 chars.
                    for (int n = reader.read(buf); n != -1; n = reader.read(buf)) {
                        sb.append(buf, 0, n);
                    }

                    String content = sb.toString();
                    return content;
                } finally {
                    if (reader != null) {
                        reader.close();
                    }

                    if (fin != null) {
                        fin.close();
                    }
                }
            }
        };
        return this.executor.submit(callable);
    }

    @Override
    public ListenableFuture<Void> delete(final String filename) {
        // The target File is built on the calling thread, but the actual deletion only runs once
        // the executor reaches the task.
        final File file = new File(this.context.getFilesDir(), filename);
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The boolean result of File.delete is dropped, so the future completes with null
                // whether or not a file was removed.
                file.delete();
                return null;
            }
        };
        return this.executor.submit(callable);
    }

    @Override
    public ListenableFuture<String[]> list(final FilenameFilter filter) {
        final File dir = this.context.getFilesDir();
        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                // File.list returns bare names relative to the files directory, not full paths,
                // and keeps only the names the filter accepts.
                return dir.list(filter);
            }
        };
        return this.executor.submit(callable);
    }

    @Override
    public ListenableFuture<byte[]> readBytes(final String name) {
        Callable<byte[]> callable = new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                FileInputStream fin = null;

                byte[] data;
                try {
                    fin = context.openFileInput(name);
                    // Guava reads the whole stream into memory, so the result is a single array
                    // holding the full file contents.
                    data = ByteStreams.toByteArray(fin);
                } finally {
                    if (fin != null) {
                        fin.close();
                    }

                }
                return data;
            }
        };
        return executor.submit(callable);
    }

    @Override
    public ListenableFuture<Void> write(final String name, final byte[] bytes) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                FileOutputStream fout = null;

                try {
                    // Mode 0 is Context.MODE_PRIVATE, so an existing file with this name is
                    // truncated and replaced rather than appended to.
                    fout = context.openFileOutput(name, 0);
                    fout.write(bytes);
                } finally {
                    if (fout != null) {
                        fout.close();
                    }

                }
                return null;
            }
        };
        return executor.submit(callable);
    }

    @Override
    public ListenableFuture<Void> clear() {
        final File dir = context.getFilesDir();
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Lists every entry in the files directory and deletes each one by name. The
                // future completes with null after the loop.
                String[] names = dir.list();
                int count = names.length;

                for(int i = 0; i < count; ++i) {
                    String file = names[i];
                    (new File(context.getFilesDir(), file)).delete();
                }

                return null;
            }
        };
        return executor.submit(callable);
    }
}
