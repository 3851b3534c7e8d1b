package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.api.converter.SleepProfileResponseConverter;

/**
 * Every get() builds a new UserDtoStore with its own cache; a write through one store does not
 * update another store's cached record.
 */
public final class UserDtoStoreFactory implements f.a.a_2<UserDtoStore> {
  private final f.a.a_2<SharedPreferences> preferencesProvider;

  private final f.a.a_2<SleepProfileResponseConverter> serializerProvider;

  public UserDtoStoreFactory(
      f.a.a_2<SharedPreferences> preferencesProvider,
      f.a.a_2<SleepProfileResponseConverter> serializerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public UserDtoStore get() {
    return newUserDtoStore(preferencesProvider, serializerProvider);
  }

  public static UserDtoStoreFactory create(
      f.a.a_2<SharedPreferences> preferencesProvider,
      f.a.a_2<SleepProfileResponseConverter> serializerProvider) {
    return new UserDtoStoreFactory(preferencesProvider, serializerProvider);
  }

  /**
   * Both providers are resolved here once; the store keeps those instances for its lifetime.
   */
  public static UserDtoStore newUserDtoStore(
      f.a.a_2<SharedPreferences> sharedPreferencesProvider,
      f.a.a_2<SleepProfileResponseConverter> serializerProvider) {
    return new UserDtoStore(sharedPreferencesProvider.get(), serializerProvider.get());
  }
}
