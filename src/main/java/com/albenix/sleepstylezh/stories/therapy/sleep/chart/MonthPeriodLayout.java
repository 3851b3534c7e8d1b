/*
 * Spans the reference date's whole month, with no padding days on either side.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

/**
 * Layout for month views covering every day of the reference date's month.
 */
public class MonthPeriodLayout implements PeriodLayout {

  @Override
  public int getDaysBefore(LocalDate markerDate) {
    // Counts the days since the first of the month, so the 15th gives 14.
    return markerDate.getDayOfMonth()-1;
  }

  @Override
  public int getDaysAfter(LocalDate markerDate) {
    // Counts the days left in the month, so the 15th of a 31-day month gives 16. With the 14
    // before and the day itself, that makes 31.
    return markerDate.dayOfMonth().getMaximumValue()-markerDate.getDayOfMonth() ;
  }

  @Override
  public int getPaddingBefore(LocalDate markerDate) {
    return  0;
  }

  @Override
  public int getPaddingAfter(LocalDate markerDate) {
    return 0;
  }

}
