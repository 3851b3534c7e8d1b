/*
 * Holds one Service so a provider factory can hand it to the dependency graph.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;

public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    Service getService() {
        return service;
    }
}
