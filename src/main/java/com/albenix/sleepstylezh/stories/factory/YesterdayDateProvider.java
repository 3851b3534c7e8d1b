/*
 * Returns the day before the clock's current date. Month and year boundaries are handled by
 * LocalDate.minusDays.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.i.settings.Clock;

public class YesterdayDateProvider {

  private final Clock clock;

  public YesterdayDateProvider(Clock clock) {
    this.clock = clock;
  }

  public LocalDate yesterday() {
    return clock.getToday().minusDays(1);
  }
}
