/*
 * Creates a new SleepSummarySource on each get(), handing it the SleepSummarySourceProvider
 * returned at that moment. Nothing is cached between calls.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;

public final class SleepSummarySourceFactory implements Provider<SleepSummarySource> {
  private final Provider<SleepSummarySourceProvider> provider;

  public SleepSummarySourceFactory(Provider<SleepSummarySourceProvider> provider) {
    this.provider = provider;
  }

  public static SleepSummarySourceFactory create(
          Provider<SleepSummarySourceProvider> provider) {
    return new SleepSummarySourceFactory(provider);
  }

  public static SleepSummarySource newInstance(
          Provider<SleepSummarySourceProvider> provider) {
    return new SleepSummarySource(provider.get());
  }

  @Override
  public SleepSummarySource get() {
    return newInstance(provider);
  }
}
