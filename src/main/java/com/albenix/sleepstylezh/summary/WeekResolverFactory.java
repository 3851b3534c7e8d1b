/*
 * Hands out the module's WeekPeriodResolver through javax.inject.Provider. Each get() asks the
 * module again, and the module builds a new resolver every time.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class WeekResolverFactory implements javax.inject.Provider<PeriodResolver> {
  private final SummaryModule module;

  public WeekResolverFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public PeriodResolver get() {
    return provideInstance(module);
  }

  public static WeekResolverFactory create(SummaryModule module) {
    return new WeekResolverFactory(module);
  }

  public static PeriodResolver provideInstance(SummaryModule module) {
    return provideWeekResolver(module);
  }

  public static PeriodResolver provideWeekResolver(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideWeekResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
