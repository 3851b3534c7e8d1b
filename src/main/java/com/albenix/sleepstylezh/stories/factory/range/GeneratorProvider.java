/*
 * Turns a Random provider into SeededRandom instances. Each get() takes one Random from the
 * provider and hands it to SimulationModule.newGenerator, which wraps it with a second argument of
 * 1.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import dagger.internal.Preconditions;

import java.util.Random;

import javax.inject.Provider;

public final class GeneratorProvider implements Provider<SeededRandom> {
  private final Provider<Random> randomProvider;

  public GeneratorProvider(Provider<Random> randomProvider) {
    this.randomProvider = randomProvider;
  }

  @Override
  public SeededRandom get() {
    return providesGenerator(randomProvider);
  }

  public static GeneratorProvider create(Provider<Random> randomProvider) {
    return new GeneratorProvider(randomProvider);
  }

  public static SeededRandom providesGenerator(Provider<Random> randomProvider) {
    return proxyNewGenerator(randomProvider.get());
  }

  public static SeededRandom proxyNewGenerator(Random random) {
    // A null result from newGenerator becomes a NullPointerException carrying this message instead
    // of being passed on.
    return Preconditions.checkNotNull(
        SimulationModule.newGenerator(random),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
