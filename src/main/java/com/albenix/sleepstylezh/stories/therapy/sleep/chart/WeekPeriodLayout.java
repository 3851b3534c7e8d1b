/*
 * Spans Monday to Sunday of the reference date's week, using Joda's ISO weekdays, with no padding
 * days.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

/**
 * Layout implementation for week periods covering the reference date's week.
 */
public class WeekPeriodLayout implements PeriodLayout {

  @Override
  public int getDaysBefore(LocalDate markerDate) {
    // Monday is 1 in Joda, so a Wednesday (3) gives 2 days back to Monday.
    return markerDate.getDayOfWeek()-1;
  }

  @Override
  public int getDaysAfter(LocalDate markerDate) {
    // Sunday is 7, so a Wednesday gives 4. With the 2 before and the day itself, that makes 7.
    return 7-markerDate.getDayOfWeek();
  }

  @Override
  public int getPaddingBefore(LocalDate markerDate) {
    return 0;
  }

  @Override
  public int getPaddingAfter(LocalDate markerDate) {
    return 0;
  }

}
