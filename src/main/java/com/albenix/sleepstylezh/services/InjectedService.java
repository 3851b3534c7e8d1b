/*
 * Base for started services that builds a per-service dependency graph in onCreate from the
 * application component and a ContextModule bound to this service. Subclasses read it through
 * getComponent, which returns null until onCreate has run.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.base.ContextModule;
import com.albenix.sleepstylezh.stories.base.DaggerBaseComponent;

public abstract class InjectedService extends Service {

    private AppComponent component;

    AppComponent createComponent() {
        return DaggerBaseComponent.builder()
                .app(SleepStyleApp.getAppComponent(this))
                .appModule(new ContextModule(this))
                .build();
    }

    protected AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        component = createComponent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so these services can only be started.
        return null;
    }
}
