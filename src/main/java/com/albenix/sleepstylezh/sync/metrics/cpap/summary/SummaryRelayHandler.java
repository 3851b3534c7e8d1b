/*
 * Runs one summary relay for a host service. Construction injects the collaborators through a
 * generated component, and setup() creates the running flag. start() reads the relay instructions,
 * the account record and the device session, builds a RelayRequest and starts a SummaryRelay whose
 * result arrives in RelayCallback. stop() clears the flag and ends the host: it finishes the job
 * when the host is a JobService on API 21 or later, and otherwise calls stopRelay on the
 * SummaryRelayService. setup() must run before start() or stop(), because both read the flag it
 * creates.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.Service;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractPartial;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.services.InjectedJobService;
import com.albenix.sleepstylezh.services.ServiceComponentHolder;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstylezh.service.summary.relay.RelayException;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelay;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

public class SummaryRelayHandler extends ServiceComponentHolder {

    /**
     * Builds the SummaryRelay in start() from summaryRelayer, the instructions and summaryStore.
     */
    SummaryRelayFactory relayStarter;
    RelayRequestBuilder requestBuilder;
    SummaryNotifier relayFinisher;
    ServiceScheduler relayFailureHandler;
    WritableStore<RelayInfo> summaryStore;
    /**
     * Holds the relay created by the latest start() that got this far.
     */
    SummaryRelay relayRequest;
    LogicalDayResolver dateSource;
    /**
     * Source of the RelayInfo read in start(). On success, the RelayInfo that the relay returns is
     * written to summaryStore.
     */
    ReadableStore<RelayInfo> summaryDownloadProvider;
    ReadableStore<AccountRecord> summaryLoaderProvider;
    DeviceHolderSource sessionProvider;
    SummaryRelayer summaryRelayer;
    SyncInfoUpdater settings;

    /**
     * Null until setup() runs. start() and stop() use it to ignore repeated calls.
     */
    AtomicBoolean running;

    public SummaryRelayHandler(Service service) {
        super(service);
        Log.d("SummaryRelayHandler", "constructor");
        // Injection runs inside the constructor, so it happens before any call to setup() or
        // start().
        injectDependencies();
    }

    void injectDependencies() {
        // The component is built from the app component and a ServiceModule around the host
        // service, and then it injects this handler.
        DaggerSummaryComponent.SummaryComponentBuilder builder = DaggerSummaryComponent.builder();
        builder.setAppComponent(this.getComponent());
        builder.setNetworkModule(new ServiceModule(this.service));
        builder.build().inject(this);
    }

    public void setup() {
        Log.d("SummaryRelayHandler", "setup");
        running = new AtomicBoolean(false);
    }

    public void start() {
        Log.d("SummaryRelayHandler", "start");
        // Ignores a second start while a relay is in flight; only stop() clears the flag.
        if(running.get()) {
            return;
        }

        try {
            running.set(true);

            // An IllegalStateException from these lookups or from later steps is caught below and
            // just stops the handler, with no service started.
            RelayInfo instructions = this.summaryDownloadProvider.read().get();
            AccountRecord accountInfo = this.summaryLoaderProvider.read().get();
            DeviceSession session = sessionProvider.getDeviceOptional().get();

            settings.update();

            Log.d("SummaryRelayHandler", "Summary relay " + instructions.getSyncedRange());
            Log.d("SummaryRelayHandler", "lastSessionTime: " + session.getDeviceInfo().endTime);

            RelayRequest request = requestBuilder
                    .buildRequest(accountInfo, session, instructions);

            Log.d("SummaryRelayHandler", "Initiating relay: " + request.getRelay().toString());
            // A RelayException thrown anywhere in this block makes the handler start
            // relayFailureHandler's service for the host and then stop.
            relayRequest = relayStarter
                    .createSummaryRelay(summaryRelayer, instructions, summaryStore);

            FutureCallback<RelayInfo> relayCallback = new RelayCallback(this);

            // With directExecutor, the callback runs on whatever thread completes the relay
            // future. The handler stays running until the callback calls stop().
            Futures.addCallback(relayRequest.startRelay(request), relayCallback, MoreExecutors.directExecutor());
        } catch (IllegalStateException e) {
            Log.e("SummaryRelayHandler", "Not starting summary relay service: " + e.getMessage());
            // running was set to true above, so this stop() does end the host.
            stop();
        } catch (RelayException e) {
            Log.e("SummaryRelayHandler", "Not starting summary relay service: " + e.getMessage());
            relayFailureHandler.startService(service);
            stop();
        }
    }

    public void stop() {
        Log.d("SummaryRelayHandler", "stop");
        // Returns early when no start is active, so each start ends the host at most once.
        if(!running.get()) {
            return;
        }
        running.set(false);

        // A job run finishes its job; otherwise the relay service stops itself
        if(Build.VERSION.SDK_INT >= 21 && service instanceof JobService) {
            ((JobService)service).jobFinished(((InjectedJobService)service).getJobParameters(), false);
        } else {
            ((SummaryRelayService) service).stopRelay();
        }
    }

    /**
     * Holds the handler weakly, so a pending relay future does not keep it alive. If the handler
     * has been collected, the callback does nothing.
     */
    static class RelayCallback implements FutureCallback<RelayInfo> {
        private WeakReference<SummaryRelayHandler> handlerRef;

        RelayCallback(SummaryRelayHandler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onFailure(Throwable t) {
            Log.d("SummaryRelayHandler", "Summary download failed: " + t.toString());
            SummaryRelayHandler handler = handlerRef.get();
            if (handler == null) {
                // The handler was disposed, nothing to do here
                return;
            }
            // The handler stops first; then every scheduled service is stopped and started again.
            handler.stop();
            handler.relayFailureHandler.stopAllServices();
            handler.relayFailureHandler.startServices();
        }

        @Override
        public void onSuccess(RelayInfo instructions) {
            Log.d("SummaryRelayHandler", "Summary download success: " + instructions);

            SummaryRelayHandler handler = handlerRef.get();
            if (handler == null) {
                // The handler was disposed, nothing to do here
                return;
            }

            DateTime range = instructions.getSyncedRange().getEnd();
            AbstractPartial newest = handler.dateSource.getLogicalDay(range);
            // With logical today T, expected is T minus 1. A newest logical day of T-1 or T shows
            // the notification; T-2 does not.
            LocalDate expected = handler.dateSource.getLogicalToday().minusDays(1);

            if(newest.isAfter(expected) || newest.isEqual(expected)) {
                handler.relayFinisher.showNotification();
            }

            // The returned instructions are saved before the follow-up service starts and before
            // stop() ends the host.
            handler.summaryStore.write(instructions);
            // The success path starts the same service that the RelayException branch starts.
            handler.relayFailureHandler.startService(handler.getService());
            handler.stop();
        }
    }
}
