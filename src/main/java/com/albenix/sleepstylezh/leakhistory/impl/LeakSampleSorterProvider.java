/*
 * Builds LeakSampleSorter instances for dependency injection from a provider of LeakEntryWriter.
 */
package com.albenix.sleepstylezh.leakhistory.impl;

import com.albenix.sleepstylezh.database.LeakEntryWriter;

public final class LeakSampleSorterProvider implements javax.inject.Provider {
  private final javax.inject.Provider<LeakEntryWriter> writerProvider;

  public LeakSampleSorterProvider(javax.inject.Provider<LeakEntryWriter> writerProvider) {
    this.writerProvider = writerProvider;
  }

  /**
   * Each call makes a new sorter, pulling one writer from the provider.
   */
  @Override
  public LeakSampleSorter get() {
    return newLeakSampleSorter(writerProvider);
  }

  /**
   * Only stores the provider; nothing is built here.
   */
  public static LeakSampleSorterProvider create(javax.inject.Provider<LeakEntryWriter> writerProvider) {
    return new LeakSampleSorterProvider(writerProvider);
  }

  public static LeakSampleSorter newLeakSampleSorter(javax.inject.Provider<LeakEntryWriter> writerProvider) {
    return new LeakSampleSorter(writerProvider.get());
  }
}
