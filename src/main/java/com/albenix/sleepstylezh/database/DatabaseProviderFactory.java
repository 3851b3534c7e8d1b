/*
 * Supplies a new DaySummaryReader on each get by resolving the database and time converter
 * providers and delegating construction to DatabaseModule.provideRepository.
 */
package com.albenix.sleepstylezh.database;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseProviderFactory implements Provider<DaySummaryReader> {
  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<TimeConverter> bindingProvider;

  public DatabaseProviderFactory(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> bindingProvider) {
    this.databaseProvider = databaseProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public DaySummaryReader get() {
    return provideRepository(databaseProvider, bindingProvider);
  }

  public static DatabaseProviderFactory create(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> bindingProvider) {
    return new DatabaseProviderFactory(databaseProvider, bindingProvider);
  }

  public static DaySummaryReader provideRepository(
      Provider<DatabaseProvider> databaseProvider,
      Provider<TimeConverter> bindingProvider) {
    return createRepository(databaseProvider.get(), bindingProvider.get());
  }

  /**
   * Takes plain instances, so callers that already hold them can build a reader. The result still
   * passes the null check.
   */
  public static DaySummaryReader createRepository(
      DatabaseProvider database,
      TimeConverter timeConverter) {
    DaySummaryReader reader = DatabaseModule.provideRepository(database, timeConverter);
    // Throws NullPointerException with this message if the module method returns null, so a null
    // reader never reaches injection sites.
    Preconditions.checkNotNull(reader, "Cannot return null from a non-@Nullable @Provides method");
    return reader;
  }
}
