package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

/**
 * Every get() builds a new RangeSampler with its own PressureRange. It takes a SeededRandom from
 * the given source on each call.
 */
public final class RangeSamplerFactory implements f.a.a_2<RangeSampler> {
  private final f.a.a_2<SeededRandom> randomSourceProvider;

  public RangeSamplerFactory(f.a.a_2<SeededRandom> randomSourceProvider) {
    this.randomSourceProvider = randomSourceProvider;
  }

  @Override
  public RangeSampler get() {
    return provideRangeSampler(randomSourceProvider);
  }

  public static RangeSamplerFactory create(f.a.a_2<SeededRandom> randomSourceProvider) {
    return new RangeSamplerFactory(randomSourceProvider);
  }

  /**
   * Static form of get(). The source is read once for each sampler created.
   */
  public static RangeSampler provideRangeSampler(f.a.a_2<SeededRandom> randomSourceProvider) {
    return new RangeSampler(randomSourceProvider.get());
  }
}
