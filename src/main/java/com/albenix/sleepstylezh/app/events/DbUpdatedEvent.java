/*
 * Nothing in the class sets dbUpdate, so getDbUpdate returns null for every instance.
 */
package com.albenix.sleepstylezh.app.events;

import com.albenix.sleepstylezh.model3.SleepSummaryMap;

public class DbUpdatedEvent {
  private SleepSummaryMap dbUpdate;

  public DbUpdatedEvent() {
  }

  public SleepSummaryMap getDbUpdate() {
    return dbUpdate;
  }

}
