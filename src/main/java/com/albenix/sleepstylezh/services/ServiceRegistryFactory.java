/*
 * Provider for ServiceRegistry. The factory itself is a shared singleton, but each get call builds
 * a new registry with freshly filled maps.
 */
package com.albenix.sleepstylezh.services;

import javax.inject.Provider;

public final class ServiceRegistryFactory implements Provider<ServiceRegistry> {

    private static final ServiceRegistryFactory INSTANCE = new ServiceRegistryFactory();

    public static ServiceRegistryFactory getInstance() {

        return INSTANCE;
    }

    public static ServiceRegistry createRegistry() {

        return new ServiceRegistry();
    }

    @Override
    public ServiceRegistry get() {
        return createRegistry();
    }

}
