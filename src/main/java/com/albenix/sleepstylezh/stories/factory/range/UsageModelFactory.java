/*
 * Supplies UsageModel instances. get() goes through newInstance, which obtains a SeededRandom from
 * the wrapped provider and constructs a new model on each call, while create just stores the
 * provider.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import javax.inject.Provider;

public final class UsageModelFactory implements Provider<UsageModel> {
  private final Provider<SeededRandom> generatorProvider;

  public UsageModelFactory(Provider<SeededRandom> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public UsageModel get() {
    return newInstance(generatorProvider);
  }

  public static UsageModelFactory create(Provider<SeededRandom> generatorProvider) {
    return new UsageModelFactory(generatorProvider);
  }

  public static UsageModel newInstance(Provider<SeededRandom> generatorProvider) {
    // No model instance is reused between calls.
    return new UsageModel(generatorProvider.get());
  }
}
