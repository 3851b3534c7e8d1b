/*
 * LeakHistoryRepository that forwards each load to the repository demo mode selects at call time.
 * It passes the summary, date and time zone through unchanged and returns that repository's future
 * as it is.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.model.DailySummary;
import com.google.common.util.concurrent.ListenableFuture;

public class SleepSummarySource implements LeakHistoryRepository {

  private final SleepSummarySourceProvider sources;

  public SleepSummarySource(SleepSummarySourceProvider sources) {
    this.sources = sources;
  }

  @Override
  public ListenableFuture<LeakSampleSet> load(DailySummary summary, LocalDate date, DateTimeZone timeZone) {
    return sources.get().load(summary, date, timeZone);
  }
}
