/*
 * Supplies the app's default SharedPreferences. get pulls the Application from the injected
 * provider, delegates to StorageModule.provideSharedPreferences, and throws NullPointerException
 * if that returns null.
 */
package com.albenix.sleepstylezh.storage;

import android.app.Application;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements javax.inject.Provider<SharedPreferences> {
  private final javax.inject.Provider<Application> applicationProvider;

  public SharedPreferencesFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application provider is asked on every call, and this class keeps no SharedPreferences
    // instance.
    return proxyProvideSharedPreferences(applicationProvider);
  }

  public static SharedPreferencesFactory create(javax.inject.Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      javax.inject.Provider<Application> applicationProvider) {
    return provideSharedPreferences(applicationProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(Application application) {
    SharedPreferences preferences = StorageModule.provideSharedPreferences(application);
    // Enforces the non-null rule, so a null from StorageModule fails here with this message and
    // never reaches the classes that use it.
    dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
