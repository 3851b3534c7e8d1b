/*
 * Provider whose shared INSTANCE hands out token stores. Each get() or provideStore() call builds
 * a new, empty AuthTokenStore, so two calls yield stores holding separate tokens.
 */
package com.albenix.sleepstylezh.auth;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthTokenStoreFactory implements Provider {
  private static final AuthTokenStoreFactory INSTANCE = new AuthTokenStoreFactory();

  @Override
  public AuthTokenStore get() {
    return provideStore();
  }

  public static AuthTokenStoreFactory create() {
    return INSTANCE;
  }

  public static AuthTokenStore provideStore() {
    return new AuthTokenStore();
  }
}
