/*
 * Builds a SleepSummarySourceProvider on each get(). Preferences are resolved at once, but both
 * repository providers are wrapped in DoubleCheck.lazy. Neither repository is built until demo
 * mode first selects it, and the same provider instance reuses it afterwards.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SleepSummarySourceProviderFactory implements Provider<SleepSummarySourceProvider> {
  private final Provider<DemoModePreferences> preferencesProvider;
  private final Provider<LeakHistoryRepository> realProvider;
  private final Provider<LeakHistoryRepository> demoProvider;

  public SleepSummarySourceProviderFactory(Provider<DemoModePreferences> preferencesProvider,
                                           Provider<LeakHistoryRepository> realProvider,
                                           Provider<LeakHistoryRepository> demoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.realProvider = realProvider;
    this.demoProvider = demoProvider;
  }

  public static SleepSummarySourceProviderFactory create(
          Provider<DemoModePreferences> preferencesProvider,
          Provider<LeakHistoryRepository> realProvider,
          Provider<LeakHistoryRepository> demoProvider) {
    return new SleepSummarySourceProviderFactory(preferencesProvider, realProvider, demoProvider);
  }

  public static SleepSummarySourceProvider newInstance(
          Provider<DemoModePreferences> preferencesProvider,
          Provider<LeakHistoryRepository> realProvider,
          Provider<LeakHistoryRepository> demoProvider) {
    // New lazies are made on every call, so providers from separate get() calls do not share
    // cached repositories, unless the passed providers themselves return the same object.
    return new SleepSummarySourceProvider(preferencesProvider.get(), DoubleCheck.lazy(realProvider),
            DoubleCheck.lazy(demoProvider));
  }

  @Override
  public SleepSummarySourceProvider get() {
    return newInstance(preferencesProvider, realProvider, demoProvider);
  }
}
