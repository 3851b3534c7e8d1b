/*
 * Drives one upload pass over all cached files for either a JobService or a plain Service. The
 * constructor injects dependencies and builds the per-file upload function, and initUploadState
 * must run before startUpload. startUpload loads the cached batch and chains each file through the
 * upload function and an UploadedMarker, which records progress in the key-value store, then waits
 * for all of them. The AtomicBoolean uploading stops passes from overlapping, and finishUpload
 * clears it and ends the job or stops the service.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.app.Service;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import app.accessory.Closer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.services.InjectedJobService;
import com.albenix.sleepstylezh.services.ServiceComponentHolder;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.UploadBatch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * There are two services which depend on the logic to upload all pending files
 * <p>
 * Each service uses this class to start the upload, and {@link #finishUpload()} finishes the
 * job or stops the service once the upload is complete.
 */
public class CachedDataUploader extends ServiceComponentHolder {

    private static final String TAG = "d";

    ServiceScheduler serviceHelper;
    CachedDataSource cachedDataSource;
    DeviceHolderSource deviceManager;
    KeyValueStore preferences;

    /**
     * Stays null until initUploadState runs; startUpload and finishUpload use it without a null
     * check.
     */
    private AtomicBoolean uploading;
    private final FileUploadFunction fileUploader;

    UploadApi uploadApi;

    Closer closer;

    public CachedDataUploader(Service service) {
        super(service);
        injectDependencies();
        // Must come after injectDependencies, because uploadApi and deviceManager are null until
        // injection fills them.
        fileUploader = new FileUploadFunction(uploadApi, deviceManager, new UploadPayloadHelper());
    }

    public void initUploadState() {
        this.uploading = new AtomicBoolean(false);
    }

    public void startUpload() {
        if (uploading.get()) {
            // Do nothing if upload already started
            return;
        }
        if (!deviceManager.getDeviceOptional().isPresent()) {
            // End the job or service if device is not connected
            uploading.set(true);
            // The flag is set first so that finishUpload's guard passes and the job or service is
            // actually ended.
            finishUpload();
            return;
        }
        uploading.set(true);
        Futures.addCallback(cachedDataSource.loadCachedFiles(), new FutureCallback<UploadBatch>() {
            @Override
            public void onFailure(Throwable error) {
                Log.e(TAG, "Get cached files failed: " + error);
                finishUpload();
            }

            @Override
            public void onSuccess(UploadBatch permanentCaches) {
                // A null batch is only logged, and finishUpload is not called on this path.
                if (permanentCaches == null) {
                    Log.e(TAG, "No CachedSmartTalkDownloads");
                } else {
                    uploadCachedFiles(permanentCaches);
                }
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Finish the upload of all pending files, and call jobFinished() or stopSelf() on the
     * service.
     */
    public void finishUpload() {
        if (uploading.get()) {
            uploading.set(false);
            // The service must be either a JobService that is an InjectedJobService or a
            // CachedDataUploadService; any other type fails the cast below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    service instanceof JobService) {
                ((JobService) service).jobFinished(((InjectedJobService) service).getJobParameters(), false);
            } else {
                ((CachedDataUploadService) service).stopSelf();
            }
        }
    }

    /**
     * Builds two chains from the batch. The first walks from just below the stored last-uploaded
     * index down to index 0. The second walks from just above the stored old-file index to the
     * end. For five files and no stored names, the first covers index 0 and the second covers
     * indexes 1 to 4. If the last-uploaded name is stored at index 3, the first covers 2, 1 and 0.
     */
    private void uploadCachedFiles(UploadBatch files) {
        List<ListenableFuture<PendingUpload>> fileUploadFunctions = new ArrayList<>();

        int fileCount = files.size();

        int lastUploadedIndex = files.indexOfName(preferences.get("LAST_UPLOADED_FILE"));
        // For an empty batch the index stays -1, so the loop below starts at -2 and does nothing.
        if (lastUploadedIndex == -1 && fileCount > 0) {
            // Nothing uploaded yet: only the first file is handled by this loop
            lastUploadedIndex = 1;
        }

        for (int i = lastUploadedIndex - 1; i >= 0; i--) {
            // Any exception from the upload function fails this future, and the marker for that
            // file then does not run.
            ListenableFuture<PendingUpload> task = Futures.transformAsync(files.get(i), fileUploader, MoreExecutors.directExecutor());
            ListenableFuture<PendingUpload> marked = Futures.transformAsync(task, new UploadedMarker(false, preferences), MoreExecutors.directExecutor());
            fileUploadFunctions.add(marked);
        }

        int oldFileIndex = files.indexOfName(preferences.get("UPLOADED_OLD_FILE"));
        // A missing old-file name counts as index 0, so the second loop starts at index 1.
        oldFileIndex = oldFileIndex == -1 ? 0 : oldFileIndex;
        for (int i = oldFileIndex + 1; i < fileCount; i++) {
            ListenableFuture<PendingUpload> task = Futures.transformAsync(files.get(i), fileUploader, MoreExecutors.directExecutor());
            ListenableFuture<PendingUpload> marked = Futures.transformAsync(task, new UploadedMarker(true, preferences), MoreExecutors.directExecutor());
            fileUploadFunctions.add(marked);
        }
        // allAsList fails as soon as any file fails, so one failed upload ends the pass through
        // onFailure while other uploads may still be running. Progress already recorded by the
        // markers stays stored.
        Futures.addCallback(Futures.allAsList(fileUploadFunctions), new UploadCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Ends the pass on completion or on failure. The weak reference keeps pending futures from
     * holding the uploader reachable, and if the uploader has been collected, nothing is ended.
     */
    static class UploadCallback implements FutureCallback<List<PendingUpload>> {

        private WeakReference<CachedDataUploader> uploaderRef;

        public UploadCallback(CachedDataUploader uploader) {
            uploaderRef = new WeakReference<>(uploader);
        }

        @Override
        public void onFailure(Throwable t) {
            Log.e(TAG, "uploadAllCachedFiles terminated: " + t);
            CachedDataUploader uploader = uploaderRef.get();
            if (uploader == null) {
                return;
            }
            uploader.finishUpload();
        }

        @Override
        public void onSuccess(List<PendingUpload> completedUploads) {
            Log.d(TAG, "uploadAllCachedFiles completed");
            CachedDataUploader uploader = uploaderRef.get();
            if (uploader == null) {
                return;
            }
            uploader.finishUpload();
        }
    }

    /**
     * Records a finished file's name under one of two preference keys, chosen by isOldFile, then
     * passes the file on unchanged; a null file fails the chain.
     */
    static class UploadedMarker implements AsyncFunction<PendingUpload, PendingUpload> {

        private final boolean isOldFile;
        private final KeyValueStore preferences;

        public UploadedMarker(boolean isOldFile, KeyValueStore preferences) {
            this.isOldFile = isOldFile;
            this.preferences = preferences;
        }

        @Override
        public ListenableFuture<PendingUpload> apply(PendingUpload file) throws Exception {
            if (file == null) {
                throw new Exception("No CachedSmartTalkDownload");
            }
            String name = file.getFileName();
            if (isOldFile) {
                Log.d(TAG, "Old fileName: " + name + " uploaded");
                preferences.put("UPLOADED_OLD_FILE", name);
            } else {
                Log.d(TAG, "New fileName: " + name + " uploaded");
                preferences.put("LAST_UPLOADED_FILE", name);
            }
            return Futures.immediateFuture(file);
        }
    }

    /*
     *
     *
     *   DEPENDENCY INJECTION
     *
     *
     */

    private void injectDependencies() {
        // Builds a fresh component for each uploader and fills the package-private fields, so each
        // uploader gets its own memoized store, file storage, closer and upload API.
        DaggerUploadComponent.builder()
                .setAppComponent(getComponent())
                .setServiceModule(new ServiceModule(service))
                .build()
                .inject(this);
    }

}
