/*
 * Builds a DaySleepSourceProvider on each get(). Preferences are resolved at once, but both
 * fetcher providers are wrapped in DoubleCheck.lazy. Neither fetcher is built until demo mode
 * first selects it, and that provider instance then reuses it.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaySleepSourceProviderFactory implements Provider<DaySleepSourceProvider> {
  private final Provider<DemoModePreferences> preferencesProvider;
  private final Provider<SummaryFetcher> realProvider;
  private final Provider<SummaryFetcher> demoProvider;

  public DaySleepSourceProviderFactory(Provider<DemoModePreferences> preferencesProvider,
                                       Provider<SummaryFetcher> realProvider,
                                       Provider<SummaryFetcher> demoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.realProvider = realProvider;
    this.demoProvider = demoProvider;
  }

  public static DaySleepSourceProviderFactory create(Provider<DemoModePreferences> preferencesProvider,
                                                     Provider<SummaryFetcher> realProvider,
                                                     Provider<SummaryFetcher> demoProvider) {
    return new DaySleepSourceProviderFactory(preferencesProvider, realProvider, demoProvider);
  }

  public static DaySleepSourceProvider newInstance(
          Provider<DemoModePreferences> preferencesProvider,
          Provider<SummaryFetcher> realProvider,
          Provider<SummaryFetcher> demoProvider) {
    // New lazies are made on every call, so a DaySleepSourceProvider from one get() does not share
    // cached fetchers with one from an earlier get(), unless the passed providers themselves
    // return the same object.
    return new DaySleepSourceProvider(preferencesProvider.get(), DoubleCheck.lazy(realProvider),
            DoubleCheck.lazy(demoProvider));
  }

  @Override
  public DaySleepSourceProvider get() {
    return newInstance(preferencesProvider, realProvider, demoProvider);
  }
}
