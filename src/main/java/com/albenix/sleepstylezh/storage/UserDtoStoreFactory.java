/*
 * Supplies a UserDtoStore built from the injected SharedPreferences and
 * SleepProfileResponseConverter providers. Each get resolves both providers and constructs a new
 * store.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.api.converter.SleepProfileResponseConverter;

public final class UserDtoStoreFactory implements javax.inject.Provider<UserDtoStore> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<SleepProfileResponseConverter> serializerProvider;

  public UserDtoStoreFactory(
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<SleepProfileResponseConverter> serializerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public UserDtoStore get() {
    // Each call creates a new store with its own cached record, so two stores from this factory
    // can hold different cached values for the same preference.
    return newUserDtoStore(preferencesProvider, serializerProvider);
  }

  public static UserDtoStoreFactory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<SleepProfileResponseConverter> serializerProvider) {
    return new UserDtoStoreFactory(preferencesProvider, serializerProvider);
  }

  public static UserDtoStore newUserDtoStore(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<SleepProfileResponseConverter> serializerProvider) {
    // A constructor never returns null, so no Preconditions check is needed here.
    return new UserDtoStore(sharedPreferencesProvider.get(), serializerProvider.get());
  }
}
