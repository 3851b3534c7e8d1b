/*
 * Builds a new RandomTimeGenerator on each get(), asking the SeededRandom provider for its source
 * each time. Whether those generators share one random sequence depends on whether that provider
 * returns the same instance.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;

public final class RandomTimeGeneratorFactory implements Provider<RandomTimeGenerator> {
  private final Provider<SeededRandom> provider;

  public RandomTimeGeneratorFactory(Provider<SeededRandom> provider) {
    this.provider = provider;
  }

  public static RandomTimeGeneratorFactory create(Provider<SeededRandom> provider) {
    return new RandomTimeGeneratorFactory(provider);
  }

  public static RandomTimeGenerator newInstance(
          Provider<SeededRandom> provider) {
    return new RandomTimeGenerator(provider.get());
  }

  @Override
  public RandomTimeGenerator get() {
    return newInstance(provider);
  }
}
