/*
 * Runs the cached-file upload as a scheduled job, handing all the work to a CachedDataUploader
 * created when the service is created.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.app.job.JobParameters;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedJobService;

public class CachedDataUploadJobService extends InjectedJobService {

    private static final String TAG = CachedDataUploadJobService.class.getSimpleName();

    private CachedDataUploader uploader;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        uploader = new CachedDataUploader(this);
        uploader.initUploadState();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "onStartJob");
        super.onStartJob(params);
        uploader.startUpload();
        // True tells the scheduler that the work continues asynchronously; the uploader calls
        // jobFinished later.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "onStopJob");
        uploader.finishUpload();
        // False asks the scheduler not to reschedule the stopped job.
        return false;
    }
}
