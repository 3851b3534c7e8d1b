/*
 * Provider that builds a PasswordManager from a crypto store and an encrypted password store. Both
 * providers are resolved at each get() call, and each call makes a new manager with its own empty
 * cache. A password written through one manager reaches another only when that one decrypts the
 * saved ciphertext.
 */
package com.albenix.sleepstylezh.auth;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordManagerFactory implements Provider {
  private final Provider<CryptoStore> cryptoStoreProvider;

  private final Provider<EncryptedPasswordStore> storeProvider;

  public PasswordManagerFactory(Provider<CryptoStore> cryptoStoreProvider,
      Provider<EncryptedPasswordStore> storeProvider) {
    this.cryptoStoreProvider = cryptoStoreProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PasswordManager get() {
    return providePasswordManager(cryptoStoreProvider, storeProvider);
  }

  public static PasswordManagerFactory create(Provider<CryptoStore> cryptoStoreProvider,
      Provider<EncryptedPasswordStore> storeProvider) {
    return new PasswordManagerFactory(cryptoStoreProvider, storeProvider);
  }

  public static PasswordManager providePasswordManager(Provider<CryptoStore> cryptoStoreProvider,
      Provider<EncryptedPasswordStore> storeProvider) {
    return new PasswordManager(cryptoStoreProvider.get(), storeProvider.get());
  }
}
