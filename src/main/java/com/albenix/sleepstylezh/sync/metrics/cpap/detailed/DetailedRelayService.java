/*
 * Runs the detailed relay inside a started service. Dependencies are injected, and the relay
 * handler is built and set up, once in onCreate. Each start command marks the service running and
 * starts the handler again. stopRelay stops the handler and the service only while the running
 * flag is set and then clears it, so a direct call followed by onDestroy stops the handler only
 * once.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;

public class DetailedRelayService extends InjectedService {

    private static final String TAG = "DetailedRelayService";

    private DetailedRelayHandler relay;

    public SummaryNotifier summaryComponent;

    private boolean running;

    void injectDependencies() {
        DetailedRelayServiceInjector.DetailedRelayServiceBuilder builder = DetailedRelayServiceInjector.newBuilder();
        builder.setAppComponent(getComponent());
        builder.build().injectService(this);
    }

    public void stopRelay() {
        if (running) {
            relay.stop();
            stopSelf();
            running = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");

        // Injection runs before the handler is created, so injected fields such as
        // summaryComponent are already set when the handler is built.
        injectDependencies();

        relay = new DetailedRelayHandler(this);
        relay.setup();

        running = false;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        stopRelay();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        running = true;

        relay.start();

        // START_NOT_STICKY: if the process is killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }
}
