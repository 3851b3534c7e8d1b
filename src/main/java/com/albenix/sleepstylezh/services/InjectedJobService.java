/*
 * Base for JobScheduler services. onCreate builds a per-service dependency graph from the
 * application component and a ContextModule bound to this service. onStartJob keeps the job's
 * parameters so getJobParameters can return them.
 */
package com.albenix.sleepstylezh.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.base.ContextModule;
import com.albenix.sleepstylezh.stories.base.DaggerBaseComponent;

public abstract class InjectedJobService extends JobService {

    protected AppComponent component;
    protected JobParameters jobParameters;

    AppComponent createComponent() {
        return DaggerBaseComponent.builder()
                .app(SleepStyleApp.getAppComponent(this))
                .appModule(new ContextModule(this))
                .build();
    }

    public JobParameters getJobParameters() {
        return jobParameters;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        component = createComponent();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The parameters are kept so subclasses can refer to this job later. Returning true tells
        // the system that work goes on after this call, so the job stays active until jobFinished
        // is called for it.
        jobParameters = params;
        return true;
    }
}
