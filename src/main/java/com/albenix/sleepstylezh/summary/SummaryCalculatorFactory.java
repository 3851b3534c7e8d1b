/*
 * Supplies SummaryCalculator instances through javax.inject.Provider. It resolves one resolver and
 * four outer suppliers, then passes the results to SummaryModule.createSummaryCalculator. Each
 * get() builds a new calculator. That calculator keeps the inner Provider objects it receives and
 * asks them for fresh accumulators and builders on every summarize call.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;

import dagger.internal.Preconditions;

public final class SummaryCalculatorFactory implements javax.inject.Provider<SummaryCalculator> {
  private final SummaryModule module;

  /**
   * Yields the PeriodResolver directly, unlike the other four, which yield this package's Provider
   * of a per-call object.
   */
  private final javax.inject.Provider<PeriodResolver> resolverProvider;

  private final javax.inject.Provider<Provider<ExtremesAccumulator>> extremesProvider;

  private final javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider;

  private final javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider;

  private final javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> builderProvider;

  public SummaryCalculatorFactory(SummaryModule module,
      javax.inject.Provider<PeriodResolver> resolverProvider,
      javax.inject.Provider<Provider<ExtremesAccumulator>> extremesProvider,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider,
      javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> builderProvider) {
    // Dependencies are stored without null checks; a null one fails only when get() first
    // dereferences it.
    this.module = module;
    this.resolverProvider = resolverProvider;
    this.extremesProvider = extremesProvider;
    this.totalsProvider = totalsProvider;
    this.statsProvider = statsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public SummaryCalculator get() {
    // Delegates to the static path, so the instance and static entry points build calculators the
    // same way.
    return provideInstance(module, resolverProvider, extremesProvider, totalsProvider, statsProvider, builderProvider);
  }

  public static SummaryCalculatorFactory create(SummaryModule module,
      javax.inject.Provider<PeriodResolver> resolverProvider,
      javax.inject.Provider<Provider<ExtremesAccumulator>> extremesProvider,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider,
      javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> builderProvider) {
    return new SummaryCalculatorFactory(module, resolverProvider, extremesProvider, totalsProvider, statsProvider, builderProvider);
  }

  public static SummaryCalculator provideInstance(SummaryModule module,
      javax.inject.Provider<PeriodResolver> resolverProvider,
      javax.inject.Provider<Provider<ExtremesAccumulator>> extremesProvider,
      javax.inject.Provider<Provider<TotalsAccumulator>> totalsProvider,
      javax.inject.Provider<Provider<SleepMetricAccumulator>> statsProvider,
      javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> builderProvider) {
    // The outer suppliers are asked here, once per calculator, so whichever inner Provider they
    // return stays fixed for that calculator's life.
    return provideSummaryCalculator(module, resolverProvider.get(), extremesProvider.get(), totalsProvider.get(), statsProvider.get(), builderProvider.get());
  }

  public static SummaryCalculator provideSummaryCalculator(SummaryModule module,
      PeriodResolver periodResolver, Provider<ExtremesAccumulator> extremesProvider,
      Provider<TotalsAccumulator> totalsProvider,
      Provider<SleepMetricAccumulator> statsProvider,
      Provider<TherapySleepSummaryBuilder> builderProvider) {
    // Uses createSummaryCalculator, which builds the same object as provideSummaryCalculator.
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(module.createSummaryCalculator(periodResolver, extremesProvider, totalsProvider, statsProvider, builderProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
