/*
 * Hands out the module's MonthPeriodResolver through javax.inject.Provider. Each get() asks the
 * module again, and the module builds a new resolver every time.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class MonthResolverFactory implements javax.inject.Provider<PeriodResolver> {
  private final SummaryModule module;

  public MonthResolverFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public PeriodResolver get() {
    return provideInstance(module);
  }

  public static MonthResolverFactory create(SummaryModule module) {
    return new MonthResolverFactory(module);
  }

  public static PeriodResolver provideInstance(SummaryModule module) {
    return provideMonthResolver(module);
  }

  public static PeriodResolver provideMonthResolver(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideMonthResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
