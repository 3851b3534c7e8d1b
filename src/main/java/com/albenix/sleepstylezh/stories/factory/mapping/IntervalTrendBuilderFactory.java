package com.albenix.sleepstylezh.stories.factory.mapping;

/**
 * Every get() returns a new IntervalTrendBuilder. It takes a RangeSource from the given source on
 * each call.
 */
public final class IntervalTrendBuilderFactory implements f.a.a_2<IntervalTrendBuilder> {
  private final f.a.a_2<RangeSource> rangeSourceProvider;

  public IntervalTrendBuilderFactory(f.a.a_2<RangeSource> rangeSourceProvider) {
    this.rangeSourceProvider = rangeSourceProvider;
  }

  @Override
  public IntervalTrendBuilder get() {
    return provideTrendBuilder(rangeSourceProvider);
  }

  public static IntervalTrendBuilderFactory create(f.a.a_2<RangeSource> rangeSourceProvider) {
    return new IntervalTrendBuilderFactory(rangeSourceProvider);
  }

  /**
   * Static form of get(). The source is read once for each builder created.
   */
  public static IntervalTrendBuilder provideTrendBuilder(f.a.a_2<RangeSource> rangeSourceProvider) {
    return new IntervalTrendBuilder(rangeSourceProvider.get());
  }
}
