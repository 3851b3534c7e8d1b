/*
 * Supplies TokenAuthenticator instances built from three injected providers: one for the account,
 * one for the password and one for the token store. The providers are kept unresolved at
 * construction. They are asked for their values only when get() or provideAuthenticator runs, once
 * each per authenticator built.
 */
package com.albenix.sleepstylezh.auth;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticatorFactory implements Provider {
  private final Provider<ReadableStore<AccountRecord>> accountProvider;

  private final Provider<ReadWriteStore<PasswordHolder>> passwordProvider;

  private final Provider<ReadWriteStore<AuthToken>> tokenProvider;

  public AuthenticatorFactory(Provider<ReadableStore<AccountRecord>> accountProvider,
      Provider<ReadWriteStore<PasswordHolder>> passwordProvider,
      Provider<ReadWriteStore<AuthToken>> tokenProvider) {
    this.accountProvider = accountProvider;
    this.passwordProvider = passwordProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Delegates to the static method, so the instance path and direct static callers build the
    // authenticator the same way.
    return provideAuthenticator(accountProvider, passwordProvider, tokenProvider);
  }

  public static AuthenticatorFactory create(Provider<ReadableStore<AccountRecord>> accountProvider,
      Provider<ReadWriteStore<PasswordHolder>> passwordProvider,
      Provider<ReadWriteStore<AuthToken>> tokenProvider) {
    return new AuthenticatorFactory(accountProvider, passwordProvider, tokenProvider);
  }

  public static TokenAuthenticator provideAuthenticator(
      Provider<ReadableStore<AccountRecord>> accountProvider,
      Provider<ReadWriteStore<PasswordHolder>> passwordProvider,
      Provider<ReadWriteStore<AuthToken>> tokenProvider) {
    // Each call builds a new authenticator and calls every provider's get() again. The stores it
    // receives are whatever those providers return at that moment, fresh or shared.
    return new TokenAuthenticator(accountProvider.get(), passwordProvider.get(), tokenProvider.get());
  }
}
