/*
 * A JobScheduler service that runs SmartTalk sync through one static SmartTalkSyncHandler, created
 * on the first onCreate and reused by later instances. A started job initialises the adapter,
 * starts sync and then hands the handler the job parameters. Stopping or destroying the service
 * clears those parameters and stops sync.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.app.job.JobParameters;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedJobService;

public class SmartTalkSyncJobService extends InjectedJobService {

    private static SmartTalkSyncHandler syncJobController;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SmartTalkSyncJobService", "onCreate");

        if (syncJobController == null) {
            syncJobController = new SmartTalkSyncHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("SmartTalkSyncJobService", "onDestroy");
        syncJobController.setJobParams(null);
        syncJobController.stopSync();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        super.onStartJob(params);
        Log.d("SmartTalkSyncJobService", "onStartJob: " + hashCode());
        syncJobController.initAdapter();
        syncJobController.startSync();
        // The parameters are set after startSync, so the handler does not yet hold them while sync
        // is starting.
        syncJobController.setJobParams(params);
        // Returning true tells the system the job keeps running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("SmartTalkSyncJobService", "onStopJob");
        syncJobController.setJobParams(null);
        syncJobController.stopSync();
        // Returning true asks the system to reschedule the job.
        return true;
    }
}
