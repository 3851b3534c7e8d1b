/*
 * Supplies TimeOffsetCalculator objects. get() on the shared INSTANCE calls provideTimeOffset,
 * which creates a new calculator every time. The calculator has no fields, so all copies behave
 * the same.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import javax.inject.Provider;

public final class TimeOffsetCalculatorProvider implements Provider<TimeOffsetCalculator> {
  private static final TimeOffsetCalculatorProvider INSTANCE = new TimeOffsetCalculatorProvider();

  @Override
  public TimeOffsetCalculator get() {
    return provideTimeOffset();
  }

  public static TimeOffsetCalculatorProvider getInstance() {
    return INSTANCE;
  }

  public static TimeOffsetCalculator provideTimeOffset() {
    return new TimeOffsetCalculator();
  }
}
