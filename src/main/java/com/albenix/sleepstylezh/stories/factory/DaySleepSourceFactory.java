/*
 * Factory for DaySleepSource. Each get() builds a new instance around a freshly requested
 * switchable provider, and nothing is cached between calls.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;
import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;

public final class DaySleepSourceFactory implements Provider<DaySleepSource> {
  private final Provider<SwitchableProvider<SummaryFetcher>> sourceProvider;

  public DaySleepSourceFactory(
          Provider<SwitchableProvider<SummaryFetcher>> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DaySleepSourceFactory create(
          Provider<SwitchableProvider<SummaryFetcher>> sourceProvider) {
    return new DaySleepSourceFactory(sourceProvider);
  }

  public static DaySleepSource newInstance(
          Provider<SwitchableProvider<SummaryFetcher>> sourceProvider) {
    // The switchable provider is resolved once here and kept for the life of the source, while the
    // choice between its real and demo fetchers still happens on each fetch.
    return new DaySleepSource(sourceProvider.get());
  }

  @Override
  public DaySleepSource get() {
    return newInstance(sourceProvider);
  }
}
