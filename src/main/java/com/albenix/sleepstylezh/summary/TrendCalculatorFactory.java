/*
 * Supplies TrendCalculator instances through javax.inject.Provider. It unwraps the totals and
 * stats suppliers and passes their inner Providers to SummaryModule.createTrendCalculator. A new
 * calculator is built on every get().
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class TrendCalculatorFactory implements javax.inject.Provider<TrendCalculator> {
  private final SummaryModule module;

  private final javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider;

  /**
   * Whichever stats supplier is bound here, TrendCalculator reads only its day count.
   */
  private final javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider;

  public TrendCalculatorFactory(SummaryModule module,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider) {
    // Stored without null checks; a null supplier fails at the first get().
    this.module = module;
    this.totalsProvider = totalsProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public TrendCalculator get() {
    return provideInstance(module, totalsProvider, statsProvider);
  }

  public static TrendCalculatorFactory create(SummaryModule module,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider) {
    return new TrendCalculatorFactory(module, totalsProvider, statsProvider);
  }

  public static TrendCalculator provideInstance(SummaryModule module,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider) {
    // The outer suppliers are asked once per calculator, and the calculator keeps the inner
    // Providers they return for every later calculate call.
    return provideTrendCalculator(module, totalsProvider.get(), statsProvider.get());
  }

  public static TrendCalculator provideTrendCalculator(SummaryModule module,
      Provider<TotalsAccumulator> totalsProvider, Provider<SleepMetricAccumulator> statsProvider) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(module.createTrendCalculator(totalsProvider, statsProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
