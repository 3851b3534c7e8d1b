/*
 * Provider that creates a new YesterdayDateProvider on every get(). It resolves the Clock from its
 * provider at that moment. The static create and newInstance methods mirror the other factories in
 * this package.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.i.settings.Clock;

import javax.inject.Provider;

public final class YesterdayDateProviderFactory implements Provider<YesterdayDateProvider> {
    private final Provider<Clock> settingsProvider;

    public YesterdayDateProviderFactory(Provider<Clock> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static YesterdayDateProviderFactory create(Provider<Clock> settingsProvider) {
        return new YesterdayDateProviderFactory(settingsProvider);
    }

    public static YesterdayDateProvider newInstance(Provider<Clock> settingsProvider) {
        // The Clock is fetched once per instance and is then held by the new provider.
        return new YesterdayDateProvider(settingsProvider.get());
    }

    @Override
    public YesterdayDateProvider get() {
        return newInstance(settingsProvider);
    }
}
