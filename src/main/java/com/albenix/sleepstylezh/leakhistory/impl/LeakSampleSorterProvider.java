package com.albenix.sleepstylezh.leakhistory.impl;

import com.albenix.sleepstylezh.database.LeakEntryWriter;

public final class LeakSampleSorterProvider implements f.a.a_2 {
  private final f.a.a_2<LeakEntryWriter> writerProvider;

  public LeakSampleSorterProvider(f.a.a_2<LeakEntryWriter> writerProvider) {
    this.writerProvider = writerProvider;
  }

  @Override
  public LeakSampleSorter get() {
    return newLeakSampleSorter(writerProvider);
  }

  /**
   * Only stores the provider. The writer is not resolved until get is called.
   */
  public static LeakSampleSorterProvider create(f.a.a_2<LeakEntryWriter> writerProvider) {
    return new LeakSampleSorterProvider(writerProvider);
  }

  public static LeakSampleSorter newLeakSampleSorter(f.a.a_2<LeakEntryWriter> writerProvider) {
    // A writer is resolved on each call and passed to a new sorter.
    return new LeakSampleSorter(writerProvider.get());
  }
}
