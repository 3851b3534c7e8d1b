/*
 * Decides how the sync chain runs: as plain started services, or through JobScheduler when on
 * Lollipop or later and the app is not in the foreground. startServices begins a sync.
 * startService takes a running service and starts or schedules whatever follows it, using the
 * registry's lookups. Before a job is scheduled, the pending jobs are checked for the same id so
 * that no second copy is queued. Jobs are built with no minimum delay and a deadline of 5000 ms.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataUploadService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkSyncJobService;
import com.google.common.base.Optional;

import java.util.List;

public class ServiceScheduler {

    /**
     * Static switch that only startServices checks. While it is true, startServices does nothing,
     * but the other public methods still act.
     */
    public static boolean disabled = false;

    private final Context context;
    private final ServiceRegistry registry;

    public ServiceScheduler(Context context, ServiceRegistry registry) {
        this.context = context;
        this.registry = registry;
    }

    /**
     * Scans every job this app has pending and returns true when any of them has the given id.
     */
    private static boolean isJobPending(final JobScheduler jobScheduler, int forId) {

        final List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (final JobInfo pendingJob : allPendingJobs) {
            if (pendingJob.getId() == forId) {
                return true;
            }
        }
        return false;
    }

    private void startSmartTalkService() {
        final Intent service = new Intent(context.getApplicationContext(),
                SmartTalkComService.class);
        context.startService(service);
    }

    /**
     * Handles a service that has no plain follow-up. For example, DetailedRelayJobService leads to
     * CachedDataUploadJobService with id 4, which is scheduled unless id 4 is already pending.
     * Nothing happens for a class outside the job chain, or when there is no JobScheduler.
     */
    private void scheduleJobFor(final Service service) {
        final Optional<Class<? extends Service>> followUp = registry.findJobFollowUp
                (service.getClass());

        if (followUp.isPresent()) {
            final ComponentName cn = new ComponentName(context, followUp.get());
            int jobId = registry.getJobId(followUp.get());

            final JobInfo.Builder serviceTask = new JobInfo.Builder(jobId, cn);

            final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context
                    .JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {

                if (isJobPending(scheduler, jobId)) {
                    //No need to schedule again. service will be executed in the future.
                    return;
                }
                scheduler.schedule(serviceTask.setMinimumLatency(0)
                        .setOverrideDeadline(5000)
                        .build());
            }
        }
    }

    private void scheduleSmartTalkJob() {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context
                .JOB_SCHEDULER_SERVICE);

        if (scheduler != null) {

            //stop the plain services before the job based sync is scheduled.
            stopAllLegacyServices();

            // The stop call above runs before this check. The plain services are therefore stopped
            // even when the job is already pending and no new job is scheduled.
            if (isJobPending(scheduler, 1)) {
                //No need to schedule again. service will be executed in the future.
                return;
            }

            final ComponentName cn = new ComponentName(context, SmartTalkSyncJobService.class);
            final JobInfo.Builder serviceTask = new JobInfo.Builder(1, cn);

            scheduler.schedule(serviceTask.setMinimumLatency(0)
                    .setOverrideDeadline(5000)
                    .build());
        }
    }

    private void stopAllLegacyServices() {
        for (Class<? extends Service> service : registry.getStoppableServices()) {

            Intent intent = new Intent(context, service);
            context.stopService(intent);
        }
    }

    /**
     * Starts the sync directly while the app is in the foreground (or below Lollipop),
     * otherwise schedules it as a job.
     */
    public void startServices() {
        if (!disabled) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                if (SleepStyleApp.inForeground) {
                    //Cancel all the pending jobs and start the sync service to do sync now
                    JobScheduler scheduler = (JobScheduler) context.getSystemService
                            (Context.JOB_SCHEDULER_SERVICE);

                    if (scheduler != null) {
                        // cancelAll removes every job this app has scheduled, including any
                        // job-chain step that is already queued.
                        scheduler.cancelAll();
                    }

                    startSmartTalkService();
                } else {
                    scheduleSmartTalkJob();
                }
            } else {
                startSmartTalkService();
            }
        }
    }

    /**
     * Starts the upload service directly on every API level, without the foreground and job checks
     * that startServices makes.
     */
    public void startCachedDataUploadService() {
        final Intent service = new Intent(context.getApplicationContext(), CachedDataUploadService
                .class);
        context.startService(service);
    }

    /**
     * Example with a finished SummaryRelayService, whose follow-up is DetailedRelayService. In the
     * foreground or below Lollipop, DetailedRelayService is started. On Lollipop and later in the
     * background, the SmartTalk job is scheduled instead. A service with no plain follow-up, such
     * as any job service, goes through scheduleJobFor, and below Lollipop nothing happens for it.
     */
    public void startService(Service service) {
        final Optional<Class<? extends Service>> followUp = registry.findFollowUp(service
                .getClass());

        if (followUp.isPresent()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    !SleepStyleApp.inForeground) {
                scheduleSmartTalkJob();
            } else {
                final Intent newService = new Intent(service.getApplicationContext(), followUp
                        .get());
                service.startService(newService);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleJobFor(service);
            }
        }
    }

    /**
     * Sends a stop for every service in the registry's list. Stopping a service that is not
     * running has no effect.
     */
    public void stopAllServices() {
        for (Class<? extends Service> service : registry.getServices()) {
            final Intent intent = new Intent(context, service);
            context.stopService(intent);
        }
    }
}
