/*
 * Provider of EncryptedPasswordStore instances backed by injected SharedPreferences. The
 * preferences provider is resolved only when get() or provideStore() runs, and each call wraps the
 * result in a new store. Stores built over the same preferences object still read and write the
 * same entry.
 */
package com.albenix.sleepstylezh.auth;

import android.content.SharedPreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EncryptedPasswordStoreFactory implements Provider {
  private final Provider<SharedPreferences> providerPreferences;

  public EncryptedPasswordStoreFactory(Provider<SharedPreferences> providerPreferences) {
    this.providerPreferences = providerPreferences;
  }

  @Override
  public EncryptedPasswordStore get() {
    return provideStore(providerPreferences);
  }

  public static EncryptedPasswordStoreFactory create(
      Provider<SharedPreferences> providerPreferences) {
    return new EncryptedPasswordStoreFactory(providerPreferences);
  }

  public static EncryptedPasswordStore provideStore(
      Provider<SharedPreferences> providerPreferences) {
    return new EncryptedPasswordStore(providerPreferences.get());
  }
}
