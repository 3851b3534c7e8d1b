/*
 * Presents stored upload files as a list in which each get starts an asynchronous file read and
 * maps the bytes to a PendingUpload. Each PendingUpload carries the upload target, an id with the
 * timestamp stripped, the payload and the file name. The names are sorted by timestamp at
 * construction, so list indexes follow that order, and uploadAll deletes every named file and
 * waits for all the deletions.
 */
package com.albenix.smarttalk.device2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.PendingUpload;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManager;
import com.albenix.smarttalk.b.ExportMode;

/**
 * A list of pending uploads, one per stored file name.
 * Each element is read from storage when it is accessed.
*/
public class UploadBatch extends AbstractList<ListenableFuture<PendingUpload>> {

    private final String[] names;
    private final UploadFileManager uploader;
    private final FileStorage fetcher;

    public UploadBatch(String[] names, UploadFileManager uploader, FileStorage fetcher) {
        // The sort works on the caller's array, which is then kept without a copy, so the caller
        // sees the new order and any later change to that array alters this list.
        uploader.sortByTimestamp(names);
        this.names = names;
        this.uploader = uploader;
        this.fetcher = fetcher;
    }

    AsyncFunction<byte[], PendingUpload> uploadFor(final String name) {
        return new AsyncFunction<byte[], PendingUpload>() {
            @Override
            public ListenableFuture<PendingUpload> apply(byte[] payload) throws Exception {
                // The target and id are worked out when the read completes, not when get is
                // called.
                ExportMode target = uploader.storeForFileName(name);
                PendingUpload upload = new PendingUpload(target, getUploadId(name), payload, name);
                return Futures.immediateFuture(upload);
            }
        };
    }

    public ListenableFuture<List<Void>> uploadAll() {
        List<ListenableFuture<Void>> deletions = new ArrayList<>();
        for (String name : names) {
            ListenableFuture<Void> delete = fetcher.delete(name);
            deletions.add(delete);
        }
        // successfulAsList never fails as a whole: a failed deletion appears as a null entry, and
        // the future completes only after every deletion has finished.
        return Futures.successfulAsList(deletions);
    }

    @Override public ListenableFuture<PendingUpload> get(int index) {
        // Each call reads the file again and no result is kept, so two gets of one index do two
        // reads; an index outside the array throws ArrayIndexOutOfBoundsException.
        String name = names[index];
        ListenableFuture<byte[]> payloads = fetcher.readBytes(name);
        return Futures.transformAsync(payloads, uploadFor(name), MoreExecutors.directExecutor());
    }

    public int indexOfName(String existingUpload) {
        // Returns -1 when the name is absent; matching uses equals and follows the sorted order.
        return Arrays.asList(names).indexOf(existingUpload);
    }

    String getUploadId(String name) {
        return uploader.stripTimestamp(name);
    }

    @Override public int size() {
        return names.length;
    }
}
