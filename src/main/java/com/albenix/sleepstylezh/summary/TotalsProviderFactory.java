/*
 * Hands out, through javax.inject.Provider, the module's supplier that creates a new
 * TotalsAccumulator on each get(). Each get() here also asks the module for a new supplier.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class TotalsProviderFactory implements javax.inject.Provider<Provider<TotalsAccumulator>> {
  private final SummaryModule module;

  public TotalsProviderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<TotalsAccumulator> get() {
    return provideInstance(module);
  }

  public static TotalsProviderFactory create(SummaryModule module) {
    return new TotalsProviderFactory(module);
  }

  public static Provider<TotalsAccumulator> provideInstance(SummaryModule module) {
    return provideTotalsProvider(module);
  }

  public static Provider<TotalsAccumulator> provideTotalsProvider(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideTotalsProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
