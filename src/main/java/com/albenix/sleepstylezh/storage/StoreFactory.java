/*
 * Supplies the DatabaseProvider. get resolves the Application from its provider, delegates to
 * StorageModule.provideStore, and throws NullPointerException if the result is null.
 */
package com.albenix.sleepstylezh.storage;

import android.app.Application;

import com.albenix.sleepstylezh.database.DatabaseProvider;

public final class StoreFactory implements javax.inject.Provider<DatabaseProvider> {
  private final javax.inject.Provider<Application> applicationProvider;

  public StoreFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseProvider get() {
    // Each call resolves the application again and repeats the lookup, and this class holds no
    // store of its own.
    return proxyProvideStore(applicationProvider);
  }

  public static StoreFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new StoreFactory(applicationProvider);
  }

  public static DatabaseProvider proxyProvideStore(
      javax.inject.Provider<Application> applicationProvider) {
    return provideStore(applicationProvider.get());
  }

  public static DatabaseProvider provideStore(Application application) {
    DatabaseProvider store = StorageModule.provideStore(application);
    // Guarantees that a non-null store is returned, so the classes that use it need no null
    // checks.
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
