package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

/**
 * Default layout that displays three days before the reference date and none after it.
 */
public class FixedPeriodLayout implements PeriodLayout {

  @Override
  public int getPaddingBefore(LocalDate markerDate) {
    return 0;
  }

  @Override
  public int getDaysBefore(LocalDate markerDate) {
    // Ignores the marker date: always three days before, none after and no padding, so four days
    // including the marker.
    return 3;
  }

  @Override
  public int getPaddingAfter(LocalDate markerDate) {
    return 0;
  }

  @Override
  public int getDaysAfter(LocalDate markerDate) {
    return 0;
  }
}
