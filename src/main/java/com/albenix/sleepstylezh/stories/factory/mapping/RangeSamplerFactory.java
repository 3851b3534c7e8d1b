/*
 * Supplies RangeSampler instances through the javax.inject Provider contract. Each get() resolves
 * a SeededRandom from the wrapped provider at that moment and builds a new RangeSampler, and with
 * it a new PressureRange, around it.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

public final class RangeSamplerFactory implements javax.inject.Provider<RangeSampler> {
  private final javax.inject.Provider<SeededRandom> randomSourceProvider;

  public RangeSamplerFactory(javax.inject.Provider<SeededRandom> randomSourceProvider) {
    this.randomSourceProvider = randomSourceProvider;
  }

  @Override
  public RangeSampler get() {
    return provideRangeSampler(randomSourceProvider);
  }

  public static RangeSamplerFactory create(javax.inject.Provider<SeededRandom> randomSourceProvider) {
    return new RangeSamplerFactory(randomSourceProvider);
  }

  /**
   * The method is static, so a sampler can be made without a factory instance. The random source
   * is fetched on each call, not when the factory is created.
   */
  public static RangeSampler provideRangeSampler(javax.inject.Provider<SeededRandom> randomSourceProvider) {
    return new RangeSampler(randomSourceProvider.get());
  }
}
