/*
 * Supplies a new DayEntryValuesMapper on each get, built with the time converter the provider
 * returns at that moment.
 */
package com.albenix.sleepstylezh.database;

import javax.inject.Provider;

public final class DayEntryValuesMapperFactory implements Provider<DayEntryValuesMapper> {
  private final Provider<TimeConverter> timeConverterProvider;

  public DayEntryValuesMapperFactory(Provider<TimeConverter> timeConverterProvider) {
    this.timeConverterProvider = timeConverterProvider;
  }

  @Override
  public DayEntryValuesMapper get() {
    return provideDayMapper(timeConverterProvider);
  }

  public static DayEntryValuesMapperFactory create(Provider<TimeConverter> timeConverterProvider) {
    return new DayEntryValuesMapperFactory(timeConverterProvider);
  }

  /**
   * Static form of get; the converter provider is asked on every call.
   */
  public static DayEntryValuesMapper provideDayMapper(Provider<TimeConverter> timeConverterProvider) {
    return new DayEntryValuesMapper(timeConverterProvider.get());
  }
}
