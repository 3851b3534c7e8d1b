/*
 * Builds LeakHistoryLoader instances for dependency injection, taking the data source and executor
 * from the two held providers.
 */
package com.albenix.sleepstylezh.leakhistory.impl;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.database.DayDataProvider;

public final class LeakHistoryLoaderProvider implements javax.inject.Provider {
  private final javax.inject.Provider<DayDataProvider> dataSourceProvider;

  private final javax.inject.Provider<ListeningExecutorService> executorProvider;

  public LeakHistoryLoaderProvider(
      javax.inject.Provider<DayDataProvider> dataSourceProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Returns a new loader on every call, asking each provider again at that moment.
   */
  @Override
  public LeakHistoryLoader get() {
    return newLeakHistoryLoader(dataSourceProvider, executorProvider);
  }

  /**
   * Only wraps the providers; no loader is made until get is called.
   */
  public static LeakHistoryLoaderProvider create(
      javax.inject.Provider<DayDataProvider> dataSourceProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new LeakHistoryLoaderProvider(dataSourceProvider, executorProvider);
  }

  /**
   * Calls each provider once, so the loader keeps whatever objects they return at that point.
   */
  public static LeakHistoryLoader newLeakHistoryLoader(
      javax.inject.Provider<DayDataProvider> dataSourceProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new LeakHistoryLoader(dataSourceProvider.get(), executorProvider.get());
  }
}
