/*
 * Holds a final SleepSummarySet; ChartUpdatePresenter, ProfileFragment and SleepFragment receive
 * this event on the main thread.
 */
package com.albenix.sleepstylezh.app.events;

import com.albenix.sleepstylezh.model3.SleepSummarySet;

public class DbUpdatedEvent2 {
  private final SleepSummarySet dbUpdate;

  public DbUpdatedEvent2(SleepSummarySet dbUpdate) {
    this.dbUpdate = dbUpdate;
  }

  public SleepSummarySet getDbUpdate() {
    return dbUpdate;
  }

}
