/*
 * Supplies DurationModel instances. Each get() calls newInstance, which takes a SeededRandom from
 * the wrapped provider and builds a new model around it.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import javax.inject.Provider;

public final class DurationModelFactory implements Provider<DurationModel> {
  private final Provider<SeededRandom> generatorProvider;

  public DurationModelFactory(Provider<SeededRandom> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public DurationModel get() {
    return newInstance(generatorProvider);
  }

  public static DurationModelFactory create(Provider<SeededRandom> generatorProvider) {
    return new DurationModelFactory(generatorProvider);
  }

  /**
   * Whether models share one generator depends entirely on what generatorProvider returns on each
   * call.
   */
  public static DurationModel newInstance(Provider<SeededRandom> generatorProvider) {
    return new DurationModel(generatorProvider.get());
  }
}
