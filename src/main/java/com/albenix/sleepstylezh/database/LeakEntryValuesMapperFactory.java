/*
 * Supplies a new LeakEntryValuesMapper on each get, built with the time converter the provider
 * returns at that call.
 */
package com.albenix.sleepstylezh.database;

import javax.inject.Provider;

public final class LeakEntryValuesMapperFactory implements Provider<LeakEntryValuesMapper> {
  private final Provider<TimeConverter> timeConverterProvider;

  public LeakEntryValuesMapperFactory(Provider<TimeConverter> timeConverterProvider) {
    this.timeConverterProvider = timeConverterProvider;
  }

  @Override
  public LeakEntryValuesMapper get() {
    return provideLeakEntryMapper(timeConverterProvider);
  }

  public static LeakEntryValuesMapperFactory create(Provider<TimeConverter> timeConverterProvider) {
    return new LeakEntryValuesMapperFactory(timeConverterProvider);
  }

  /**
   * Static form of get that shares its construction path; the provider is resolved on each call.
   */
  public static LeakEntryValuesMapper provideLeakEntryMapper(
      Provider<TimeConverter> timeConverterProvider) {
    return new LeakEntryValuesMapper(timeConverterProvider.get());
  }
}
