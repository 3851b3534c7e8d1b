/*
 * Runs the detailed relay as a scheduled job: one handler, built once per service instance, is set
 * up and started for each job and stopped when the system ends the job.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.app.job.JobParameters;

import com.albenix.sleepstylezh.services.InjectedJobService;

public class DetailedRelayJobService extends InjectedJobService {

    private DetailedRelayHandler relay;

    @Override
    public void onCreate() {
        super.onCreate();

        relay = new DetailedRelayHandler(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);

        relay.setup();
        relay.start();

        // Returning true tells the job scheduler that the work goes on after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        relay.stop();

        // Returning true asks the scheduler to reschedule the job.
        return true;
    }
}
