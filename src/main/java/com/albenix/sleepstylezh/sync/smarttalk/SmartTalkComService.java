/*
 * An Android service that drives SmartTalk communication through one SmartTalkComHandler held in a
 * static field. The handler is created on the first onCreate and reused by later service
 * instances. Dependencies are injected after the handler exists, each start command sets up and
 * starts sync, and destruction shuts the handler down and resets it.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.content.Intent;
import android.util.Log;

import com.albenix.sleepstylezh.services.InjectedService;

public class SmartTalkComService extends InjectedService {

    static SmartTalkComHandler syncController;

    void attachComponents() {
        SmartTalkServiceComponent.SmartTalkServiceComponentBuilder builder = SmartTalkServiceComponent.builder();
        builder.appComponent(getComponent());
        builder.build().accept(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d("SmartTalkComService", "onCreate");

        if (syncController == null) {
            syncController = new SmartTalkComHandler(this);
        }

        attachComponents();
    }

    @Override
    public void onDestroy() {
        Log.d("SmartTalkComService", "onDestroy");
        // shutdown runs before closeAndReset, and the static field is not nulled, so the next
        // onCreate reuses the same handler.
        syncController.shutdown();
        syncController.closeAndReset();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("SmartTalkComService", "onStartCommand: " + hashCode());
        syncController.setupIfReady();
        syncController.startSync();
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }
}
