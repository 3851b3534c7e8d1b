/*
 * Resets local data in three stages. It recreates the database tables and waits for that to
 * finish, then starts deleting cached files asynchronously and only logs the outcome, then writes
 * empty values to three stores. The store writes do not wait for the file deletion, so clear can
 * return while deletion is still running.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.util.Log;

import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.smarttalk.device2.UploadBatch;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class LinkDataCleanerImpl implements LinkDataCleaner {

    private static final String TAG = "h";
    private final DatabaseInitializer database;
    private final CachedDataSource uploadManager;
    private final WritableStore<SyncTimestamp> linkStatusRecord;
    private final WritableStore<RelayInfo> cachedDownloadsRecord;
    private final WritableStore<RelayInfo> syncRecord;

    public LinkDataCleanerImpl(DatabaseInitializer database, CachedDataSource uploadManager, WritableStore<SyncTimestamp> linkStatusRecord, WritableStore<RelayInfo> cachedDownloadsRecord, WritableStore<RelayInfo> syncRecord) {
        this.database = database;
        this.uploadManager = uploadManager;
        this.linkStatusRecord = linkStatusRecord;
        this.cachedDownloadsRecord = cachedDownloadsRecord;
        this.syncRecord = syncRecord;
    }

    @Override
    public void clear() {
        // get() blocks the caller until the tables are recreated. An interruption or failure
        // becomes IllegalStateException and the later steps do not run, so the cached files and
        // stores keep their old content.
        try {
            database.recreateTables().get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException("Unable to clear db during link device");
        }

        com.google.common.util.concurrent.ListenableFuture<UploadBatch> cachedFileListF = uploadManager.loadCachedFiles();
        // With directExecutor, the function and the callback run on whichever thread completes
        // each future. A null batch is turned into a failure, so it reaches onFailure instead of
        // reaching uploadAll.
        com.google.common.util.concurrent.Futures.addCallback(com.google.common.util.concurrent.Futures.transformAsync(cachedFileListF, new com.google.common.util.concurrent.AsyncFunction<UploadBatch, List<Void>>() {
            @Override
            public com.google.common.util.concurrent.ListenableFuture<List<Void>> apply(UploadBatch cachedDownloads) throws Exception {
                if (cachedDownloads == null) {
                    throw new Exception("No CachedSmartTalkDownloads");
                }
                return cachedDownloads.uploadAll();
            }
        }, MoreExecutors.directExecutor()), new com.google.common.util.concurrent.FutureCallback<List<Void>>() {
            @Override
            public void onSuccess(List<Void> result) {
                Log.d(TAG, "Deleted all cached files");
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "Delete cached files failed:" + e);
            }
        }, MoreExecutors.directExecutor());

        // These writes run as soon as the callback is registered. They reset both RelayInfo
        // records and the SyncTimestamp record to their empty values.
        cachedDownloadsRecord.write(RelayInfo.empty());
        syncRecord.write(RelayInfo.empty());
        linkStatusRecord.write(SyncTimestamp.empty());
    }
}
