package com.albenix.sleepstylezh.storage;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Each get() resolves the default preferences for the current application through StorageModule;
 * this class keeps no reference to the result.
 */
public final class SharedPreferencesFactory implements f.a.a_2<SharedPreferences> {
  private final f.a.a_2<Application> applicationProvider;

  public SharedPreferencesFactory(f.a.a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(applicationProvider);
  }

  public static SharedPreferencesFactory create(f.a.a_2<Application> applicationProvider) {
    return new SharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      f.a.a_2<Application> applicationProvider) {
    return provideSharedPreferences(applicationProvider.get());
  }

  /**
   * Both get() and proxyProvideSharedPreferences end here, the single place the preferences are
   * obtained.
   */
  public static SharedPreferences provideSharedPreferences(Application application) {
    SharedPreferences preferences = StorageModule.provideSharedPreferences(application);
    d.b.b_2.b(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
