/*
 * Each get reads the demo-mode preferences and wraps the two sleep data source providers in Dagger
 * lazies. It passes them to DatabaseModule.provideSleepDataManager and rejects a null result.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SleepDataManagerFactory implements Provider<SleepRepositoryProvider> {
  private final Provider<DemoModePreferences> contextProvider;

  private final Provider<SleepDataSource> dayProvider;

  private final Provider<SleepDataSource> summaryProvider;

  public SleepDataManagerFactory(
      Provider<DemoModePreferences> contextProvider,
      Provider<SleepDataSource> dayProvider,
      Provider<SleepDataSource> summaryProvider) {
    this.contextProvider = contextProvider;
    this.dayProvider = dayProvider;
    this.summaryProvider = summaryProvider;
  }

  @Override
  public SleepRepositoryProvider get() {
    return provideSleepDataManager(contextProvider, dayProvider, summaryProvider);
  }

  public static SleepDataManagerFactory create(
      Provider<DemoModePreferences> contextProvider,
      Provider<SleepDataSource> dayProvider,
      Provider<SleepDataSource> summaryProvider) {
    return new SleepDataManagerFactory(contextProvider, dayProvider, summaryProvider);
  }

  public static SleepRepositoryProvider provideSleepDataManager(
      Provider<DemoModePreferences> contextProvider,
      Provider<SleepDataSource> dayProvider,
      Provider<SleepDataSource> summaryProvider) {
    // DoubleCheck.lazy defers each source until its first Lazy.get and then keeps returning that
    // same instance, so a source that is never asked for is never built.
    return createSleepDataManager(
        contextProvider.get(),
        DoubleCheck.lazy(dayProvider),
        DoubleCheck.lazy(summaryProvider));
  }

  /**
   * Takes ready instances and Lazy wrappers, so callers that already have them can skip the
   * providers.
   */
  public static SleepRepositoryProvider createSleepDataManager(
      DemoModePreferences demoContext,
      Lazy<SleepDataSource> dayDao,
      Lazy<SleepDataSource> mockDao) {
    SleepRepositoryProvider manager = DatabaseModule.provideSleepDataManager(demoContext, dayDao, mockDao);
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
