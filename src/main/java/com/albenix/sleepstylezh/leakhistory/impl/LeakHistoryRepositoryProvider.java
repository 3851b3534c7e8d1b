/*
 * Builds LeakHistoryRepositoryImpl instances for dependency injection from three providers:
 * loader, sorter and executor.
 */
package com.albenix.sleepstylezh.leakhistory.impl;

import com.google.common.util.concurrent.ListeningExecutorService;

public final class LeakHistoryRepositoryProvider
    implements javax.inject.Provider {
  /**
   * Fields hold providers rather than objects, so dependencies are fetched on each get call, not
   * when this provider is built.
   */
  private final javax.inject.Provider<LeakHistoryLoader> loaderProvider;

  private final javax.inject.Provider<LeakSampleSorter> sorterProvider;

  private final javax.inject.Provider<ListeningExecutorService> executorProvider;

  public LeakHistoryRepositoryProvider(
      javax.inject.Provider<LeakHistoryLoader> loaderProvider,
      javax.inject.Provider<LeakSampleSorter> sorterProvider,
      javax.inject.Provider<ListeningExecutorService> executorProvider) {
    this.loaderProvider = loaderProvider;
    this.sorterProvider = sorterProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Every call creates a new repository; whether its loader, sorter and executor are shared with
   * earlier ones depends on what those providers return.
   */
  @Override
  public LeakHistoryRepositoryImpl get() {
    return newLeakHistoryRepositoryImpl(loaderProvider, sorterProvider, executorProvider);
  }

  public static LeakHistoryRepositoryProvider create(
      javax.inject.Provider<LeakHistoryLoader> loaderProvider,
      javax.inject.Provider<LeakSampleSorter> sorterProvider,
      javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new LeakHistoryRepositoryProvider(loaderProvider, sorterProvider, executorProvider);
  }

  /**
   * Pulls one value from each provider in argument order and passes them to the repository, whose
   * executor runs the sorting step after loading succeeds.
   */
  public static LeakHistoryRepositoryImpl newLeakHistoryRepositoryImpl(
      javax.inject.Provider<LeakHistoryLoader> loaderProvider,
      javax.inject.Provider<LeakSampleSorter> sorterProvider,
      javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new LeakHistoryRepositoryImpl(
        loaderProvider.get(), sorterProvider.get(), executorProvider.get());
  }
}
