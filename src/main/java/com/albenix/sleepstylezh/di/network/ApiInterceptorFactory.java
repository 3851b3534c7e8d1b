/*
 * Supplies an AuthInterceptor built from a ReadWriteStore of AuthToken values: get resolves the
 * store through its provider, and ApiModule.provideApiInterceptor wraps it in a new
 * AuthInterceptor. Each get yields a fresh interceptor, and a null from the module is turned into
 * a NullPointerException.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.auth.AuthInterceptor;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.storage.ReadWriteStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiInterceptorFactory implements Provider<AuthInterceptor> {
  private final ApiModule module;

  /**
   * Source of the token store handed to the interceptor; it is resolved on each get, not at
   * construction.
   */
  private final Provider<ReadWriteStore<AuthToken>> configProvider;

  public ApiInterceptorFactory(
      ApiModule module, Provider<ReadWriteStore<AuthToken>> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideInstance(module, configProvider);
  }

  public static ApiInterceptorFactory create(
      ApiModule module, Provider<ReadWriteStore<AuthToken>> configProvider) {
    return new ApiInterceptorFactory(module, configProvider);
  }

  public static AuthInterceptor provideInstance(
      ApiModule module, Provider<ReadWriteStore<AuthToken>> configProvider) {
    return proxyProvideApiInterceptor(module, configProvider.get());
  }

  public static AuthInterceptor proxyProvideApiInterceptor(
      ApiModule instance, ReadWriteStore<AuthToken> tokenStore) {
    return Preconditions.checkNotNull(
        instance.provideApiInterceptor(tokenStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
