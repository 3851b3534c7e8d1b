/*
 * Creates a new TotalSleepProvider on every get(), handing it the SleepDataSource the provider
 * returns at that moment. Each instance keeps that one data source for its lifetime.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;
import com.albenix.sleepstylezh.database.SleepDataSource;

public final class TotalSleepProviderFactory
        implements
        Provider<TotalSleepProvider> {
    private final Provider<SleepDataSource> provider;

    public TotalSleepProviderFactory(Provider<SleepDataSource> provider) {
        this.provider = provider;
    }

    public static TotalSleepProviderFactory create(Provider<SleepDataSource> provider) {
        return new TotalSleepProviderFactory(provider);
    }

    public static TotalSleepProvider newInstance(
            Provider<SleepDataSource> provider) {
        return new TotalSleepProvider(provider.get());
    }

    @Override
    public TotalSleepProvider get() {
        return newInstance(provider);
    }
}
