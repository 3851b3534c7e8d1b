/*
 * Supplies a new LeakCursorMapper on each get, built with the time converter the provider returns
 * at that call.
 */
package com.albenix.sleepstylezh.database;

import javax.inject.Provider;

public final class LeakCursorMapperFactory implements Provider<LeakCursorMapper> {
  private final Provider<TimeConverter> timeConverterProvider;

  public LeakCursorMapperFactory(Provider<TimeConverter> timeConverterProvider) {
    this.timeConverterProvider = timeConverterProvider;
  }

  @Override
  public LeakCursorMapper get() {
    return provideLeakMapper(timeConverterProvider);
  }

  public static LeakCursorMapperFactory create(Provider<TimeConverter> timeConverterProvider) {
    return new LeakCursorMapperFactory(timeConverterProvider);
  }

  /**
   * Static form of get, so a mapper can be built without a factory instance.
   */
  public static LeakCursorMapper provideLeakMapper(Provider<TimeConverter> timeConverterProvider) {
    return new LeakCursorMapper(timeConverterProvider.get());
  }
}
