/*
 * Supplies CpapDataLoader instances built from three providers: the session parser, the aggregator
 * and the executor. get delegates to provideLoader, which pulls one value from each provider and
 * builds a new loader. Nothing is cached here, so every get call yields a fresh loader.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.util.concurrent.ListeningExecutorService;

import cpap.sleep.analysis.EntryAggregator;
import cpap.sleep.analysis.SessionParser;

public final class CpapDataLoaderFactory implements javax.inject.Provider {
  private final javax.inject.Provider<SessionParser> serviceProvider;

  private final javax.inject.Provider<EntryAggregator> mapperProvider;

  private final javax.inject.Provider<ListeningExecutorService> executorProvider;

  public CpapDataLoaderFactory(javax.inject.Provider<SessionParser> serviceProvider,
      javax.inject.Provider<EntryAggregator> mapperProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
    this.executorProvider = executorProvider;
  }

  public static CpapDataLoaderFactory create(javax.inject.Provider<SessionParser> serviceProvider,
      javax.inject.Provider<EntryAggregator> mapperProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new CpapDataLoaderFactory(serviceProvider, mapperProvider, executorProvider);
  }

  /**
   * Resolves the providers in parser, aggregator, executor order at call time. If one of them
   * throws, the exception propagates and no loader is built.
   */
  public static CpapDataLoader provideLoader(javax.inject.Provider<SessionParser> serviceProvider,
      javax.inject.Provider<EntryAggregator> mapperProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new CpapDataLoader(serviceProvider.get(), mapperProvider.get(), executorProvider.get());
  }

  @Override
  public CpapDataLoader get() {
    return provideLoader(serviceProvider, mapperProvider, executorProvider);
  }
}
