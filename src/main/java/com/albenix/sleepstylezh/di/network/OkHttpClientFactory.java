/*
 * Supplies the OkHttpClient by resolving a TokenAuthenticator and an AuthInterceptor and passing
 * them to ApiModule.provideOkHttpClient. That method builds the client from these two, adds cookie
 * handling and sets fixed timeouts. get goes through provideInstance to proxyProvideOkHttpClient,
 * and a null from the module raises a NullPointerException.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.auth.AuthInterceptor;
import com.albenix.sleepstylezh.auth.TokenAuthenticator;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final ApiModule module;

  /**
   * Supplies the TokenAuthenticator that becomes the client's authenticator.
   */
  private final Provider<TokenAuthenticator> configProvider;

  private final Provider<AuthInterceptor> interceptorProvider;

  public OkHttpClientFactory(
      ApiModule module,
      Provider<TokenAuthenticator> configProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, configProvider, interceptorProvider);
  }

  public static OkHttpClientFactory create(
      ApiModule module,
      Provider<TokenAuthenticator> configProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, configProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(
      ApiModule module,
      Provider<TokenAuthenticator> configProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    // Each get builds a new client with its own CookieManager, so cookies set on one client are
    // not seen by a client from a later call.
    return proxyProvideOkHttpClient(module, configProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      ApiModule instance, TokenAuthenticator tokenAuthenticator, AuthInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(tokenAuthenticator, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
