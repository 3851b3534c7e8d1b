/*
 * Creates a new SleepRepositoryDelegate on each get(), bound to the SleepRepositoryProvider
 * obtained then. The demo-mode choice is not made here; it still happens later, on each delegated
 * call.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;

public final class SleepRepositoryDelegateFactory implements Provider<SleepRepositoryDelegate> {
  private final Provider<SleepRepositoryProvider> provider;

  public SleepRepositoryDelegateFactory(Provider<SleepRepositoryProvider> provider) {
    this.provider = provider;
  }

  public static SleepRepositoryDelegateFactory create(
          Provider<SleepRepositoryProvider> provider) {
    return new SleepRepositoryDelegateFactory(provider);
  }

  public static SleepRepositoryDelegate newInstance(
          Provider<SleepRepositoryProvider> provider) {
    return new SleepRepositoryDelegate(provider.get());
  }

  @Override
  public SleepRepositoryDelegate get() {
    return newInstance(provider);
  }
}
