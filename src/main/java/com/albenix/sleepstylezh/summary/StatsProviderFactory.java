/*
 * Hands out, through javax.inject.Provider, the module's supplier that creates a new StreakStats
 * on each get(). Each get() here also asks the module for a new supplier.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class StatsProviderFactory implements javax.inject.Provider<Provider<SleepMetricAccumulator>> {
  private final SummaryModule module;

  public StatsProviderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<SleepMetricAccumulator> get() {
    return provideInstance(module);
  }

  public static StatsProviderFactory create(SummaryModule module) {
    return new StatsProviderFactory(module);
  }

  public static Provider<SleepMetricAccumulator> provideInstance(SummaryModule module) {
    return provideStreakStatsProvider(module);
  }

  public static Provider<SleepMetricAccumulator> provideStreakStatsProvider(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideStreakStatsProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
