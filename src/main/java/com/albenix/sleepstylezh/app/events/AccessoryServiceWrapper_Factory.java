package com.albenix.sleepstylezh.app.events;

import app.accessory.AccessoryConnection;

import f.a.a_2;

/**
 * Nothing is cached here; every get() builds a new wrapper.
 */
public final class AccessoryServiceWrapper_Factory implements a_2 {
    private a_2<AccessoryConnection> accessoryServiceProvider;

    private a_2<EventDispatcher> eventDispatcherProvider;

    /**
     * Calls get() once on each argument per wrapper created.
     */
    public static AccessoryServiceWrapper create(a_2<AccessoryConnection>
                                                         accessoryServiceProvider,
                                                 a_2<EventDispatcher> eventDispatcherProvider) {
        return new AccessoryServiceWrapper(accessoryServiceProvider.get(), eventDispatcherProvider.get());
    }

    @Override
    public AccessoryServiceWrapper get() {
        return create(accessoryServiceProvider, eventDispatcherProvider);
    }
}
