/*
 * Writes each provider into the package-private field of a given label formatter; every provider a
 * caller formats with must be set first, since the format methods use the fields without a null
 * check.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class DateLabelFormatterInjector {

  public static void setDayProvider(DateLabelFormatter instance, DayTextFormatterProvider dayProvider) {
    instance.dayProvider = dayProvider;
  }

  public static void setWeekdayProvider(DateLabelFormatter instance, WeekdayTextFormatterProvider weekdayProvider) {
    instance.weekdayProvider = weekdayProvider;
  }

  public static void setRangeProvider(DateLabelFormatter instance, RangeTextFormatterProvider rangeProvider) {
    instance.rangeProvider = rangeProvider;
  }
}
