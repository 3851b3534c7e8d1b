/*
 * Builds a new DatabaseInitializer on each get, resolving the database and executor providers at
 * that moment rather than at construction.
 */
package com.albenix.sleepstylezh.database;

import com.google.common.util.concurrent.ListeningExecutorService;

import javax.inject.Provider;

public final class DatabaseInitializerFactory implements Provider<DatabaseInitializer> {
  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<ListeningExecutorService> executorProvider;

  public DatabaseInitializerFactory(
      Provider<DatabaseProvider> databaseProvider,
      Provider<ListeningExecutorService> executorProvider) {
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public DatabaseInitializer get() {
    // Each call yields a distinct instance; nothing is cached here.
    return provideDatabaseInitializer(databaseProvider, executorProvider);
  }

  public static DatabaseInitializerFactory create(
      Provider<DatabaseProvider> databaseProvider,
      Provider<ListeningExecutorService> executorProvider) {
    return new DatabaseInitializerFactory(databaseProvider, executorProvider);
  }

  /**
   * Static form of get, usable with providers passed in directly. Both providers are asked on
   * every call.
   */
  public static DatabaseInitializer provideDatabaseInitializer(
      Provider<DatabaseProvider> databaseProvider,
      Provider<ListeningExecutorService> executorProvider) {
    return new DatabaseInitializer(databaseProvider.get(), executorProvider.get());
  }
}
