/*
 * Provider that builds a new AccessoryServiceWrapper on every get(), taking the connection and
 * dispatcher from its two stored providers at that moment.
 */
package com.albenix.sleepstylezh.app.events;

import app.accessory.AccessoryConnection;

import javax.inject.Provider;

public final class AccessoryServiceWrapper_Factory implements Provider {
    private Provider<AccessoryConnection> accessoryServiceProvider;

    private Provider<EventDispatcher> eventDispatcherProvider;

    public AccessoryServiceWrapper_Factory(Provider<AccessoryConnection> accessoryServiceProvider,
                                           Provider<EventDispatcher> eventDispatcherProvider) {
        this.accessoryServiceProvider = accessoryServiceProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    /**
     * Static form of get(): each call asks both providers for an instance and wraps them. Whether
     * wrappers share a connection or dispatcher depends only on what those providers return.
     */
    public static AccessoryServiceWrapper create(Provider<AccessoryConnection>
                                                         accessoryServiceProvider,
                                                 Provider<EventDispatcher> eventDispatcherProvider) {
        return new AccessoryServiceWrapper(accessoryServiceProvider.get(), eventDispatcherProvider.get());
    }

    @Override
    public AccessoryServiceWrapper get() {
        return create(accessoryServiceProvider, eventDispatcherProvider);
    }
}
