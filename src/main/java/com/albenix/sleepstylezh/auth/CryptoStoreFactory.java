/*
 * Provider that turns a CryptoModule plus a lazily resolved Application into a CryptoStore. Each
 * get() resolves the application provider and asks the module again, so every call yields a new
 * store wrapping a new facade.
 */
package com.albenix.sleepstylezh.auth;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CryptoStoreFactory implements Provider {
  private final CryptoModule module;

  private final Provider<Application> application;

  public CryptoStoreFactory(CryptoModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public CryptoStore get() {
    return provideCryptoStore(module, application);
  }

  public static CryptoStoreFactory create(CryptoModule module,
      Provider<Application> application) {
    return new CryptoStoreFactory(module, application);
  }

  public static CryptoStore provideCryptoStore(CryptoModule module,
      Provider<Application> application) {
    return provideCryptoStore(module, application.get());
  }

  public static CryptoStore provideCryptoStore(CryptoModule module, Application application) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideCryptoStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
