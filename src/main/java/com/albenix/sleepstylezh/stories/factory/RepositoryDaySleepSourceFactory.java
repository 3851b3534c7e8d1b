/*
 * Creates a new RepositoryDaySleepSource on every get(), resolving the SleepDataSource provider at
 * that moment. The created source keeps that data source for its whole life.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;
import com.albenix.sleepstylezh.database.SleepDataSource;

public final class RepositoryDaySleepSourceFactory implements Provider<RepositoryDaySleepSource> {
  private final Provider<SleepDataSource> provider;

  public RepositoryDaySleepSourceFactory(Provider<SleepDataSource> provider) {
    this.provider = provider;
  }

  public static RepositoryDaySleepSourceFactory create(
          Provider<SleepDataSource> provider) {
    return new RepositoryDaySleepSourceFactory(provider);
  }

  public static RepositoryDaySleepSource newInstance(
          Provider<SleepDataSource> provider) {
    return new RepositoryDaySleepSource(provider.get());
  }

  @Override
  public RepositoryDaySleepSource get() {
    return newInstance(provider);
  }
}
