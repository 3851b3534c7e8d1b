/*
 * Builds the same per-service dependency graph as the injected service bases, but for an object
 * that wraps a Service instead of extending one. The graph is built in the constructor, so it
 * exists as soon as the holder does.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;

import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.base.ContextModule;
import com.albenix.sleepstylezh.stories.base.DaggerBaseComponent;

public abstract class ServiceComponentHolder {

    private AppComponent component;
    protected Service service;

    public ServiceComponentHolder(Service service) {
        this.service = service;
        // This line must run after the service field is set, because createComponent reads that
        // field.
        component = createComponent();
    }

    AppComponent createComponent() {
        return DaggerBaseComponent.builder()
                .app(SleepStyleApp.getAppComponent(service))
                .appModule(new ContextModule(service))
                .build();
    }

    protected AppComponent getComponent() {
        return component;
    }

    public Service getService() {
        return service;
    }
}
