package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import c.c.b.b.a.v;

import cpap.sleep.analysis.EntryAggregator;
import cpap.sleep.analysis.SessionParser;

/**
 * Builds a new CpapDataLoader on every get(). The parser, aggregator and executor are fetched from
 * their providers at that time, not when the factory is created.
 */
public final class CpapDataLoaderFactory implements f.a.a_2 {
  private final f.a.a_2<SessionParser> serviceProvider;

  private final f.a.a_2<EntryAggregator> mapperProvider;

  private final f.a.a_2<v> executorProvider;

  public CpapDataLoaderFactory(f.a.a_2<SessionParser> serviceProvider,
      f.a.a_2<EntryAggregator> mapperProvider, f.a.a_2<v> executorProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
    this.executorProvider = executorProvider;
  }

  public static CpapDataLoaderFactory create(f.a.a_2<SessionParser> serviceProvider,
      f.a.a_2<EntryAggregator> mapperProvider, f.a.a_2<v> executorProvider) {
    return new CpapDataLoaderFactory(serviceProvider, mapperProvider, executorProvider);
  }

  /**
   * Calls each provider exactly once per loader.
   */
  public static CpapDataLoader provideLoader(f.a.a_2<SessionParser> serviceProvider,
      f.a.a_2<EntryAggregator> mapperProvider, f.a.a_2<v> executorProvider) {
    return new CpapDataLoader(serviceProvider.get(), mapperProvider.get(), executorProvider.get());
  }

  @Override
  public CpapDataLoader get() {
    return provideLoader(serviceProvider, mapperProvider, executorProvider);
  }
}
