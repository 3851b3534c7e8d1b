/*
 * Runs the summary relay as a scheduled job. A handler is created when the service is created,
 * then set up and started on each job start and stopped when the system stops the job.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.job.JobParameters;

import com.albenix.sleepstylezh.services.InjectedJobService;

public class SummaryRelayJobService extends InjectedJobService {
    private SummaryRelayHandler relay;

    @Override
    public void onCreate() {
        super.onCreate();

        relay = new SummaryRelayHandler(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);

        relay.setup();
        relay.start();

        // Returning true tells the system the work continues after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        relay.stop();

        // Returning true asks the system to reschedule the job after this stop.
        return true;
    }
}
