/*
 * Supplies IntervalTrendBuilder instances through the javax.inject Provider contract. Each get()
 * resolves a RangeSource from the wrapped provider at that moment and wraps it in a new
 * IntervalTrendBuilder, so this class caches no builder.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

public final class IntervalTrendBuilderFactory implements javax.inject.Provider<IntervalTrendBuilder> {
  private final javax.inject.Provider<RangeSource> rangeSourceProvider;

  public IntervalTrendBuilderFactory(javax.inject.Provider<RangeSource> rangeSourceProvider) {
    this.rangeSourceProvider = rangeSourceProvider;
  }

  @Override
  public IntervalTrendBuilder get() {
    return provideTrendBuilder(rangeSourceProvider);
  }

  public static IntervalTrendBuilderFactory create(javax.inject.Provider<RangeSource> rangeSourceProvider) {
    return new IntervalTrendBuilderFactory(rangeSourceProvider);
  }

  /**
   * The method is static, so a builder can be made without a factory instance. The RangeSource is
   * fetched on each call, not when the factory is created.
   */
  public static IntervalTrendBuilder provideTrendBuilder(javax.inject.Provider<RangeSource> rangeSourceProvider) {
    return new IntervalTrendBuilder(rangeSourceProvider.get());
  }
}
