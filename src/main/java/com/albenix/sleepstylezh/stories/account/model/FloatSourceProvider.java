/*
 * Provider that builds a fresh FloatSource on every get, taking the DAO from its own provider at
 * that moment; create wraps a DAO provider, and newInstance builds one instance directly from one.
 */
package com.albenix.sleepstylezh.stories.account.model;

import com.albenix.sleepstylezh.database.DayEntryDao;

import javax.inject.Provider;

public final class FloatSourceProvider implements Provider<FloatSource> {
  private final Provider<DayEntryDao> provider;

  public FloatSourceProvider(Provider<DayEntryDao> provider) {
    this.provider = provider;
  }

  @Override
  public FloatSource get() {
    return newInstance(provider);
  }

  public static FloatSourceProvider create(Provider<DayEntryDao> provider) {
    return new FloatSourceProvider(provider);
  }

  public static FloatSource newInstance(Provider<DayEntryDao> provider) {
    return new FloatSource(provider.get());
  }
}
