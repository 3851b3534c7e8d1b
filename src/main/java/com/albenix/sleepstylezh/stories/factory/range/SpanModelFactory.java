/*
 * Supplies SpanModel instances. get() goes through newInstance, which obtains a SeededRandom from
 * the wrapped provider and constructs a new model on each call, while create just stores the
 * provider.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import javax.inject.Provider;

public final class SpanModelFactory implements Provider<SpanModel> {
  private final Provider<SeededRandom> generatorProvider;

  public SpanModelFactory(Provider<SeededRandom> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public SpanModel get() {
    return newInstance(generatorProvider);
  }

  public static SpanModelFactory create(Provider<SeededRandom> generatorProvider) {
    return new SpanModelFactory(generatorProvider);
  }

  public static SpanModel newInstance(Provider<SeededRandom> generatorProvider) {
    // No model instance is reused between calls.
    return new SpanModel(generatorProvider.get());
  }
}
