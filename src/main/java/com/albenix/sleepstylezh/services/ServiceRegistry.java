/*
 * Central table of the sync services. It records which plain services exist, which of them may be
 * stopped, and, for each step of the sync, the service that runs next. The plain services form the
 * chain SmartTalkComService, SummaryRelayService, DetailedRelayService, CachedDataUploadService.
 * On Lollipop and later a parallel chain of job services is also built, with a fixed job id for
 * each job service. The follow-up lookups return Optional.absent at the end of a chain, or for a
 * class that is not in the chain.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;
import android.os.Build;
import android.util.ArrayMap;

import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataUploadJobService;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataUploadService;
import com.albenix.sleepstylezh.sync.metrics.cpap.detailed.DetailedRelayJobService;
import com.albenix.sleepstylezh.sync.metrics.cpap.detailed.DetailedRelayService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryRelayJobService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryRelayService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkSyncJobService;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceRegistry {

    private List<Class<? extends Service>> services;
    private List<Class<? extends Service>> stoppableServices;
    /**
     * Maps each plain service to the one started after it. The last service,
     * CachedDataUploadService, has no entry, so findFollowUp for it returns absent.
     */
    private Map<Class<? extends Service>, Class<? extends Service>> serviceChain;

    private Map<Class<? extends Service>, Class<? extends Service>> jobServiceChain;
    /**
     * Fixed JobScheduler ids. SmartTalkSyncJobService has id 1, and ServiceScheduler also writes
     * that value directly when it schedules that job or checks whether it is pending.
     */
    private Map<Class<? extends Service>, Integer> jobIds;

    public ServiceRegistry() {

        services = new ArrayList<>();
        services.add(SmartTalkComService.class);
        services.add(SummaryRelayService.class);
        services.add(DetailedRelayService.class);

        stoppableServices = new ArrayList<>();
        stoppableServices.add(SmartTalkComService.class);
        stoppableServices.add(SummaryRelayService.class);
        stoppableServices.add(DetailedRelayService.class);

        serviceChain = new ArrayMap<>();
        serviceChain.put(SmartTalkComService.class, SummaryRelayService.class);
        serviceChain.put(SummaryRelayService.class, DetailedRelayService.class);
        serviceChain.put(DetailedRelayService.class, CachedDataUploadService.class);

        // Below Lollipop the job maps stay null. The job lookups are therefore meant only for API
        // 21 and later, where JobScheduler exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initJobServices();
        }
    }

    private void initJobServices() {
        jobServiceChain = new ArrayMap<>();
        jobServiceChain.put(SmartTalkSyncJobService.class, SummaryRelayJobService.class);
        jobServiceChain.put(SummaryRelayJobService.class, DetailedRelayJobService.class);
        jobServiceChain.put(DetailedRelayJobService.class, CachedDataUploadJobService.class);


        jobIds = new ArrayMap<>();
        jobIds.put(SmartTalkSyncJobService.class, 1);
        jobIds.put(SummaryRelayJobService.class, 2);
        jobIds.put(DetailedRelayJobService.class, 3);
        // Every follow-up in jobServiceChain has an id here, so when getJobId is called for a
        // follow-up, unboxing its result finds a value.
        jobIds.put(CachedDataUploadJobService.class, 4);
    }

    public List<Class<? extends Service>> getStoppableServices() {
        return stoppableServices;
    }

    public List<Class<? extends Service>> getServices() {
        return services;
    }

    public Integer getJobId(Class<? extends Service> service) {
        return jobIds.get(service);
    }

    public Optional<Class<? extends Service>> findJobFollowUp(Class<? extends Service> service) {
        return Optional.fromNullable(jobServiceChain.get(service));
    }

    public Optional<Class<? extends Service>> findFollowUp(Class<? extends Service> service) {
        return Optional.fromNullable(serviceChain.get(service));
    }
}
