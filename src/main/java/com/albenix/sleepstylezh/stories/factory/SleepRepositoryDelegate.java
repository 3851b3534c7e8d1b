/*
 * SleepDataSource that forwards each call to whichever repository the switchable provider returns
 * at that moment. getDayMap() and getSummary() may come from different sources if demo mode
 * changes between the two calls.
 */
package com.albenix.sleepstylezh.stories.factory;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;

public class SleepRepositoryDelegate implements SleepDataSource {

  private final SleepRepositoryProvider provider;

  public SleepRepositoryDelegate(SleepRepositoryProvider provider) {
    this.provider = provider;
  }
  @Override
  public SortedMap<LocalDate, SleepSummary> getDayMap() {
    return provider.get().getDayMap();
  }

  @Override
  public SleepSummaryMap getSummary() {
    return provider.get().getSummary();
  }

}
