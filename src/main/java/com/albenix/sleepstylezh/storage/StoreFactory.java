package com.albenix.sleepstylezh.storage;

import android.app.Application;

import com.albenix.sleepstylezh.database.DatabaseProvider;

/**
 * Each get() reads the application from applicationProvider and calls DatabaseManager.getInstance
 * through StorageModule; no result is kept here.
 */
public final class StoreFactory implements f.a.a_2<DatabaseProvider> {
  private final f.a.a_2<Application> applicationProvider;

  public StoreFactory(f.a.a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseProvider get() {
    return proxyProvideStore(applicationProvider);
  }

  public static StoreFactory create(f.a.a_2<Application> applicationProvider) {
    return new StoreFactory(applicationProvider);
  }

  public static DatabaseProvider proxyProvideStore(
      f.a.a_2<Application> applicationProvider) {
    return provideStore(applicationProvider.get());
  }

  /**
   * Both get() and proxyProvideStore end here.
   */
  public static DatabaseProvider provideStore(Application application) {
    DatabaseProvider store = StorageModule.provideStore(application);
    d.b.b_2.b(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
