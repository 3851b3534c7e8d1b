package com.albenix.sleepstylezh.leakhistory.impl;

import c.c.b.b.a.v;

import com.albenix.sleepstylezh.database.DayDataProvider;

public final class LeakHistoryLoaderProvider implements f.a.a_2 {
  private final f.a.a_2<DayDataProvider> dataSourceProvider;

  private final f.a.a_2<v> executorProvider;

  public LeakHistoryLoaderProvider(
      f.a.a_2<DayDataProvider> dataSourceProvider, f.a.a_2<v> executorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LeakHistoryLoader get() {
    return newLeakHistoryLoader(dataSourceProvider, executorProvider);
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static LeakHistoryLoaderProvider create(
      f.a.a_2<DayDataProvider> dataSourceProvider, f.a.a_2<v> executorProvider) {
    return new LeakHistoryLoaderProvider(dataSourceProvider, executorProvider);
  }

  public static LeakHistoryLoader newLeakHistoryLoader(
      f.a.a_2<DayDataProvider> dataSourceProvider, f.a.a_2<v> executorProvider) {
    // Every call resolves a data source and executor and builds a new loader. The provider keeps
    // no loader.
    return new LeakHistoryLoader(dataSourceProvider.get(), executorProvider.get());
  }
}
