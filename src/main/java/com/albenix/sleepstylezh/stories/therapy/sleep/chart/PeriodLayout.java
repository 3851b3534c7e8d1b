package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

/**
 * Describes how many days are shown around a date for the active period.
 */
public interface PeriodLayout {

  /**
   * Number of padding days required before the period starts.
   *
   * @param weekStart reference date
   * @return number of leading padding days
   */
  int getPaddingBefore(LocalDate weekStart);

  /**
   * Number of days to display before the reference date.
   *
   * @param weekStart reference date
   * @return count of days prior to the reference date
   */
  int getDaysBefore(LocalDate weekStart);

  /**
   * Number of padding days required after the period ends.
   *
   * @param weekStart reference date
   * @return number of trailing padding days
   */
  int getPaddingAfter(LocalDate weekStart);

  /**
   * Number of days to display after the reference date.
   *
   * @param weekStart reference date
   * @return count of days following the reference date
   */
  int getDaysAfter(LocalDate weekStart);
}
