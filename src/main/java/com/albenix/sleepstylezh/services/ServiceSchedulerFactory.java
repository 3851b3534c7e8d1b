/*
 * Provider that builds a new ServiceScheduler on each get call, using the context and registry
 * that the two providers return at that moment. The create method only stores the providers, while
 * newInstance does the building. Because ServiceRegistryFactory returns a fresh registry on each
 * call, each scheduler built with that provider gets its own registry.
 */
package com.albenix.sleepstylezh.services;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceSchedulerFactory implements Provider<ServiceScheduler> {

    private final Provider<Context> contextProvider;

    private final Provider<ServiceRegistry> registryProvider;

    public ServiceSchedulerFactory(Provider<Context> contextProvider,
                                   Provider<ServiceRegistry> registryProvider) {

        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
    }

    public static ServiceSchedulerFactory create(Provider<Context> contextProvider,
                                                 Provider<ServiceRegistry> registryProvider) {

        return new ServiceSchedulerFactory(contextProvider, registryProvider);
    }

    public static ServiceScheduler newInstance(Provider<Context> contextProvider,
                                               Provider<ServiceRegistry> registryProvider) {

        return new ServiceScheduler(
                contextProvider.get(), registryProvider.get());
    }

    @Override
    public ServiceScheduler get() {
        return newInstance(contextProvider, registryProvider);
    }
}
