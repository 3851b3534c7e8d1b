package com.albenix.sleepstylezh.leakhistory.impl;

import c.c.b.b.a.v;

public final class LeakHistoryRepositoryProvider
    implements f.a.a_2 {
  private final f.a.a_2<LeakHistoryLoader> loaderProvider;

  private final f.a.a_2<LeakSampleSorter> sorterProvider;

  private final f.a.a_2<v> executorProvider;

  public LeakHistoryRepositoryProvider(
      f.a.a_2<LeakHistoryLoader> loaderProvider,
      f.a.a_2<LeakSampleSorter> sorterProvider,
      f.a.a_2<v> executorProvider) {
    this.loaderProvider = loaderProvider;
    this.sorterProvider = sorterProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LeakHistoryRepositoryImpl get() {
    return newLeakHistoryRepositoryImpl(loaderProvider, sorterProvider, executorProvider);
  }

  /**
   * Only stores the three providers. Nothing is resolved until get is called.
   */
  public static LeakHistoryRepositoryProvider create(
      f.a.a_2<LeakHistoryLoader> loaderProvider,
      f.a.a_2<LeakSampleSorter> sorterProvider,
      f.a.a_2<v> executorProvider) {
    return new LeakHistoryRepositoryProvider(loaderProvider, sorterProvider, executorProvider);
  }

  public static LeakHistoryRepositoryImpl newLeakHistoryRepositoryImpl(
      f.a.a_2<LeakHistoryLoader> loaderProvider,
      f.a.a_2<LeakSampleSorter> sorterProvider,
      f.a.a_2<v> executorProvider) {
    // Every call resolves a loader, sorter and executor anew and returns a new repository. No
    // instance is shared between calls.
    return new LeakHistoryRepositoryImpl(
        loaderProvider.get(), sorterProvider.get(), executorProvider.get());
  }
}
