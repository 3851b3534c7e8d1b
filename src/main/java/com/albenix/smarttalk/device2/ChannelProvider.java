/*
 * Supplies a TransferSource by asking ServiceModule.summarySource for one, built from a
 * RetryPolicyFactory taken from the injected provider. Each get call resolves the factory provider
 * again and calls the module again, and nothing is kept between calls.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelProvider implements Provider<TransferSource> {
    private final ServiceModule module;
    private final Provider<RetryPolicyFactory> fetcherProvider;

    public ChannelProvider(ServiceModule module, Provider<RetryPolicyFactory> fetcherProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
    }

    public static ChannelProvider create(ServiceModule module, Provider<RetryPolicyFactory> fetcherProvider) {
        return new ChannelProvider(module, fetcherProvider);
    }

    public static TransferSource provideFromProvider(ServiceModule module, Provider<RetryPolicyFactory> fetcherProvider) {
        return provide(module, fetcherProvider.get());
    }

    public static TransferSource provide(ServiceModule module, RetryPolicyFactory fetcher) {
        // A null from summarySource becomes a NullPointerException carrying this message, so
        // injection fails where the value is created rather than later.
        return Preconditions.checkNotNull(module.summarySource(fetcher), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransferSource get() {
        return provideFromProvider(module, fetcherProvider);
    }
}
