/*
 * Picks a time of day between two bounds using the seeded random source.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalTime;
import org.joda.time.Minutes;

public class RandomTimeGenerator {

  private final SeededRandom random;

  public RandomTimeGenerator(SeededRandom random) {
    this.random = random;
  }

  public LocalTime randomTimeBetween(LocalTime start, LocalTime end) {
    if (start.isAfter(end)) {
      throw new IllegalArgumentException("start before end");
    }

    // Times do not wrap past midnight. For 22:00 to 23:30 this is 90, giving start plus 0 to 89
    // minutes, and equal bounds give start itself.
    int minutes = Minutes.minutesBetween(start, end).getMinutes();
    return start.plusMinutes(random.nextInt(0, minutes));
  }
}
