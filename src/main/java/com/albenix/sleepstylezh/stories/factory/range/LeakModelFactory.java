/*
 * Supplies LeakModel instances. get() goes through newInstance, which obtains a SeededRandom from
 * the wrapped provider and constructs a new model on each call, while create just stores the
 * provider.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import javax.inject.Provider;

public final class LeakModelFactory implements Provider<LeakModel> {
  private final Provider<SeededRandom> generatorProvider;

  public LeakModelFactory(Provider<SeededRandom> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public LeakModel get() {
    return newInstance(generatorProvider);
  }

  public static LeakModelFactory create(Provider<SeededRandom> generatorProvider) {
    return new LeakModelFactory(generatorProvider);
  }

  public static LeakModel newInstance(Provider<SeededRandom> generatorProvider) {
    // No model instance is reused between calls.
    return new LeakModel(generatorProvider.get());
  }
}
