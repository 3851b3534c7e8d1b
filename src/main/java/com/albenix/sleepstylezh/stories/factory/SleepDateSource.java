/*
 * Supplies a date by calling get() on the TherapyStore and then get() on its result. This happens
 * on every request, and nothing is cached.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.LocalDateSupplier;

public class SleepDateSource implements LocalDateSupplier {

  TherapyStore dateProvider;

  public SleepDateSource(TherapyStore dateProvider) {
    this.dateProvider = dateProvider;
  }

  @Override
  public LocalDate get() {
    return dateProvider.get().get();
  }
}
