/*
 * Runs one detailed relay for a hosting Service. It reads the stored relay info, account record
 * and device session, builds a RelayRequest, and starts a SummaryRelay over the injected
 * DetailedSyncPipeline. The outcome arrives in DownloadCallback. On success the callback writes
 * the returned info, and on either outcome it hands control back to the ServiceScheduler and stops
 * the handler. The running flag stops a second start from launching another relay until stop
 * clears it, and setup must run before start or stop because it creates that flag.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.app.Service;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.services.InjectedJobService;
import com.albenix.sleepstylezh.services.ServiceComponentHolder;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.service.summary.relay.RelayException;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelay;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

import app.accessory.Closer;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class DetailedRelayHandler extends ServiceComponentHolder {
    Closer disposable;
    DetailedSyncPipeline relayPipeline;
    SummaryRelay downloadTask;
    SummaryRelayFactory requestFactory;
    AtomicBoolean running;
    ReadableStore<RelayInfo> resultProvider;
    WritableStore<RelayInfo> resultSink;
    RelayRequestBuilder requestBuilder;
    ServiceScheduler relayController;
    DeviceHolderSource settingsStore;
    ReadableStore<AccountRecord> chunkListProvider;

    public DetailedRelayHandler(Service service) {
        super(service);

        Log.d("DetailedRelayHandler", "constructor");

        inject();
    }

    /**
     * Fills this handler's fields through injectRelayHandler, building the injector from the app
     * component and a ServiceModule for the hosting service.
     */
    void inject() {
        DetailedMetricsInjector.DetailedMetricsInjectorBuilder builder = DetailedMetricsInjector.newBuilder();
        builder.setAppComponent(getComponent());
        builder.setNetworkModule(new ServiceModule(service));
        builder.build().injectRelayHandler(this);
    }

    public void setup() {
        Log.d("DetailedRelayHandler", "setup");
        inject();

        // A new flag puts the handler in the idle state, even if an earlier run left the old flag
        // set.
        running = new AtomicBoolean(false);
    }

    public void start() {
        Log.d("DetailedRelayHandler", "start");
        // Exit early if already running
        if (running.get()) {
            return;
        }

        try {
            // The flag is set before any store read so that a repeated start returns early, and
            // both caught failures below clear it again through stop.
            running.set(true);

            RelayInfo info = resultProvider.read().get();
            AccountRecord chunks = chunkListProvider.read().get();
            DeviceSession settings = settingsStore.getDeviceOptional().get();

            Log.d("DetailedRelayHandler", "Detailed relay: " + info.getSyncedRange());

            RelayRequest request = requestBuilder.buildRequest(chunks, settings, info);
            downloadTask = requestFactory.createSummaryRelay(relayPipeline, info, resultSink);

            // The callback holds the handler only weakly, so a pending relay does not keep this
            // handler reachable, and if the handler is collected first the callback only logs.
            DownloadCallback callback = new DownloadCallback(this);

            // Start relaying.
            Futures.addCallback(downloadTask.startRelay(request), callback, MoreExecutors.directExecutor());
        } catch (IllegalStateException e) {
            // An IllegalStateException from reading, building or starting aborts the run, and stop
            // then clears the running flag.
            Log.e("DetailedRelayHandler", "Not starting summary relay service: " + e.getMessage());
            stop();
        } catch (RelayException e) {
            Log.e("DetailedRelayHandler", "No detailed chunks to download");
            // The scheduler's startService is called with the host service before stopping, so
            // scheduling goes on even though no relay ran.
            relayController.startService(service);
            stop();
        }
    }

    public void stop() {
        Log.d("DetailedRelayHandler", "stop");
        // It acts only while a run is active, so any stop after the first does nothing.
        if (running.get()) {
            running.set(false);

            // On Lollipop and later, a JobService host reports the job finished without
            // rescheduling and returns, which skips the scheduler and stopRelay calls below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Service service = this.service;
                if (service instanceof JobService) {
                    InjectedJobService jobService = (InjectedJobService) service;
                    boolean wantsReschedule = false;

                    ((JobService) service).jobFinished(jobService.getJobParameters(), wantsReschedule);
                    return;
                }
            }

            // Other hosts instead hand off to the scheduler and then have the DetailedRelayService
            // end the relay.
            relayController.startService(getService());
            ((DetailedRelayService) service).stopRelay();
        }
    }

    /**
     * It runs on whichever thread completes the relay future, since it is registered with the
     * direct executor.
     */
    static class DownloadCallback implements FutureCallback<RelayInfo> {
        private WeakReference<DetailedRelayHandler> source;

        DownloadCallback(DetailedRelayHandler handler) {
            source = new WeakReference<>(handler);
        }

        @Override
        public void onFailure(Throwable t) {
            Log.d("DetailedRelayHandler", "Detailed download failed: " + t.toString());

            DetailedRelayHandler handler = source.get();
            if (handler == null) return;

            // Stopping first clears the running flag, and then the scheduler stops and restarts
            // all services.
            handler.stop();

            handler.relayController.stopAllServices();
            handler.relayController.startServices();
        }

        @Override
        public void onSuccess(RelayInfo info) {
            Log.d("DetailedRelayHandler", "Detailed download success: " + info);

            DetailedRelayHandler handler = source.get();
            if (handler == null) return;

            // The returned info is stored before the scheduler is started and the handler stops.
            handler.resultSink.write(info);

            handler.relayController.startService(handler.getService());

            handler.stop();
        }
    }
}
