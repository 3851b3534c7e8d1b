/*
 * Supplies the Service held by a ServiceModule to the dependency graph. The get method and both
 * static paths end in proxyProvideService.
 */
package com.albenix.sleepstylezh.services;

import android.app.Service;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider<Service> {

    private final ServiceModule module;

    public ServiceProviderFactory(ServiceModule module) {

        this.module = module;
    }

    public static ServiceProviderFactory create(ServiceModule module) {

        return new ServiceProviderFactory(module);
    }

    /**
     * Proxies {@link ServiceModule#getService()}.
     */
    public static Service proxyProvideService(ServiceModule instance) {

        // Throws a NullPointerException with this message when the module holds a null service, so
        // this provider never returns null.
        return Preconditions.checkNotNull(instance.getService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Service get() {
        return provideService(module);
    }

    public static Service provideService(ServiceModule module) {

        return proxyProvideService(module);
    }
}
