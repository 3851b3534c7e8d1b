/*
 * Hands out, through javax.inject.Provider, the module's supplier that creates a new DayStats on
 * each get(). Each get() here also asks the module for a new supplier.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class DayStatsProviderFactory implements javax.inject.Provider<Provider<SleepMetricAccumulator>> {
  private final SummaryModule module;

  public DayStatsProviderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<SleepMetricAccumulator> get() {
    return provideInstance(module);
  }

  public static DayStatsProviderFactory create(SummaryModule module) {
    return new DayStatsProviderFactory(module);
  }

  public static Provider<SleepMetricAccumulator> provideInstance(SummaryModule module) {
    return provideDayStatsProvider(module);
  }

  public static Provider<SleepMetricAccumulator> provideDayStatsProvider(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideDayStatsProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
