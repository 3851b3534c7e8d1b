/*
 * Creates a new SleepDateSource on each get(), passing it the TherapyStore the provider returns at
 * that moment. Nothing is cached between calls.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;

public final class SleepDateSourceFactory implements Provider<SleepDateSource> {
  private final Provider<TherapyStore> provider;

  public SleepDateSourceFactory(Provider<TherapyStore> provider) {
    this.provider = provider;
  }

  public static SleepDateSourceFactory create(Provider<TherapyStore> provider) {
    return new SleepDateSourceFactory(provider);
  }

  public static SleepDateSource newInstance(Provider<TherapyStore> provider) {
    return new SleepDateSource(provider.get());
  }

  @Override
  public SleepDateSource get() {
    return newInstance(provider);
  }
}
