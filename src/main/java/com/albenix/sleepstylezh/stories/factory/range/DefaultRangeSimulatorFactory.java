/*
 * Builds DefaultRangeSimulator instances from a night-builder provider and a SeededRandom
 * provider. get() delegates to newInstance, which pulls one value from each provider and
 * constructs a new simulator on every call. create only wraps the two providers.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import javax.inject.Provider;

public final class DefaultRangeSimulatorFactory implements Provider<DefaultRangeSimulator> {
  private final Provider<NightRecordBuilder> builderProvider;

  private final Provider<SeededRandom> generatorProvider;

  public DefaultRangeSimulatorFactory(
      Provider<NightRecordBuilder> builderProvider, Provider<SeededRandom> generatorProvider) {
    this.builderProvider = builderProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public DefaultRangeSimulator get() {
    return newInstance(builderProvider, generatorProvider);
  }

  public static DefaultRangeSimulatorFactory create(
      Provider<NightRecordBuilder> builderProvider, Provider<SeededRandom> generatorProvider) {
    return new DefaultRangeSimulatorFactory(builderProvider, generatorProvider);
  }

  public static DefaultRangeSimulator newInstance(
      Provider<NightRecordBuilder> builderProvider, Provider<SeededRandom> generatorProvider) {
    // The simulator resets this generator at the start of each simulateRange call, before any
    // night is built.
    return new DefaultRangeSimulator(builderProvider.get(), generatorProvider.get());
  }
}
