/*
 * Runs the same cached-file upload as a started service; the uploader stops the service through
 * stopSelf when the upload ends.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedService;

public class CachedDataUploadService extends InjectedService {

    private static final String TAG = CachedDataUploadService.class.getSimpleName();

    private CachedDataUploader uploader;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        uploader = new CachedDataUploader(this);
        uploader.initUploadState();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        uploader.finishUpload();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // The uploader's flag ignores a repeated start while an upload is running.
        uploader.startUpload();
        // Not sticky, so the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
}
