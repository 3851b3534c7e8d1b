/*
 * Supplies the Retrofit instance by resolving an OkHttpClient, a ConverterFactoryAdapter and an
 * ExecutorService and passing them to ApiModule.provideRetrofit. The client and the adapter are
 * the types produced by OkHttpClientFactory and ApiAdapterFactory. Requesting Retrofit can
 * therefore pull a whole chain of these providers, from token store and converters up to the
 * configured HTTP client.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.api.converter.ConverterFactoryAdapter;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class RetrofitFactory implements Provider<retrofit2.Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the converter factory that Retrofit uses for request and response bodies.
   */
  private final Provider<ConverterFactoryAdapter> adapterProvider;

  /**
   * Supplies the executor on which Retrofit delivers callbacks.
   */
  private final Provider<ExecutorService> executorProvider;

  public RetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactoryAdapter> adapterProvider,
      Provider<ExecutorService> executorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.adapterProvider = adapterProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideInstance(module, clientProvider, adapterProvider, executorProvider);
  }

  public static RetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactoryAdapter> adapterProvider,
      Provider<ExecutorService> executorProvider) {
    return new RetrofitFactory(module, clientProvider, adapterProvider, executorProvider);
  }

  public static retrofit2.Retrofit provideInstance(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ConverterFactoryAdapter> adapterProvider,
      Provider<ExecutorService> executorProvider) {
    // Every get resolves all three dependencies and builds a new Retrofit. Whether the client
    // underneath is new as well depends on the providers passed in.
    return proxyProvideRetrofit(
        module, clientProvider.get(), adapterProvider.get(), executorProvider.get());
  }

  public static retrofit2.Retrofit proxyProvideRetrofit(
      ApiModule instance,
      OkHttpClient httpClient,
      ConverterFactoryAdapter adapter,
      ExecutorService executorService) {
    // A null Retrofit from the module becomes a NullPointerException here rather than a later
    // failure at a call site.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(httpClient, adapter, executorService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
