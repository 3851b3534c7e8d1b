/*
 * Supplies a new DayEntryDao on each get, built from whatever the database and time converter
 * providers return at that call.
 */
package com.albenix.sleepstylezh.database;

import javax.inject.Provider;

public final class DayEntryDaoFactory implements Provider<DayEntryDao> {
  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<TimeConverter> dayMapperProvider;

  public DayEntryDaoFactory(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> dayMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.dayMapperProvider = dayMapperProvider;
  }

  @Override
  public DayEntryDao get() {
    return provideDayEntryDao(databaseProvider, dayMapperProvider);
  }

  public static DayEntryDaoFactory create(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> dayMapperProvider) {
    return new DayEntryDaoFactory(databaseProvider, dayMapperProvider);
  }

  /**
   * Static path shared with get. It resolves both providers at once, so the DAO holds concrete
   * instances.
   */
  public static DayEntryDao provideDayEntryDao(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> dayMapperProvider) {
    return new DayEntryDao(databaseProvider.get(), dayMapperProvider.get());
  }
}
