/*
 * Supplies BedtimeCalculator instances from a clock provider and a random-time provider. Every
 * get() goes through newInstance, which asks both providers for a value and builds a new
 * calculator, so nothing is cached here.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGenerator;

import javax.inject.Provider;

public final class BedtimeCalculatorProvider implements Provider<BedtimeCalculator> {
  private final Provider<Clock> zoneProvider;

  private final Provider<RandomTimeGenerator> timeSourceProvider;

  public BedtimeCalculatorProvider(
      Provider<Clock> zoneProvider, Provider<RandomTimeGenerator> timeSourceProvider) {
    this.zoneProvider = zoneProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public BedtimeCalculator get() {
    return newInstance(zoneProvider, timeSourceProvider);
  }

  public static BedtimeCalculatorProvider create(
      Provider<Clock> zoneProvider, Provider<RandomTimeGenerator> timeSourceProvider) {
    return new BedtimeCalculatorProvider(zoneProvider, timeSourceProvider);
  }

  public static BedtimeCalculator newInstance(
      Provider<Clock> zoneProvider, Provider<RandomTimeGenerator> timeSourceProvider) {
    // The providers are read when the calculator is built, but the clock's zone is only read
    // later, inside each bedtimeOn call.
    return new BedtimeCalculator(zoneProvider.get(), timeSourceProvider.get());
  }
}
