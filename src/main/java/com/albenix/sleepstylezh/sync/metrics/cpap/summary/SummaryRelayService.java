/*
 * Runs the summary relay as a started service. Dependencies are injected in onCreate before the
 * handler is built and set up. Each start command starts the handler, and stopRelay stops the
 * handler and the service; onDestroy calls stopRelay as well.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedService;

public class SummaryRelayService extends InjectedService {
    public SummaryNotifier notifier;

    private boolean running;
    private SummaryRelayHandler handler;

    void injectDependencies() {
        SummaryRelayServiceComponent.SummaryRelayServiceComponentBuilder builder = SummaryRelayServiceComponent.builder();
        builder.setAppComponent(getComponent());
        SummaryRelayServiceInjector component = builder.build();
        component.inject(this);
    }

    /**
     * The running flag keeps the handler from being stopped twice. That matters when stopRelay has
     * already run before onDestroy calls it.
     */
    public void stopRelay() {
        if (running) {
            handler.stop();
            stopSelf();
            running = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SummaryRelayService", "onCreate");
        injectDependencies();
        handler = new SummaryRelayHandler(this);
        handler.setup();
        running = false;
    }

    @Override
    public void onDestroy() {
        Log.d("SummaryRelayService", "onDestroy");
        stopRelay();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("SummaryRelayService", "onStartCommand");
        running = true;
        handler.start();
        // START_NOT_STICKY means the system does not restart the service on its own after killing
        // it.
        return Service.START_NOT_STICKY;
    }
}
