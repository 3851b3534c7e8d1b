/*
 * Supplies a ConverterFactoryAdapter on demand by pulling a ConverterSource from its provider and
 * handing it to ApiModule.provideApiAdapter. Control runs from get to the static provideInstance,
 * which resolves the dependency, and then to proxyProvideApiAdapter, where a null from the module
 * is rejected with a NullPointerException.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.api.converter.ConverterFactoryAdapter;
import com.albenix.sleepstylezh.api.converter.ConverterSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiAdapterFactory implements Provider<ConverterFactoryAdapter> {
  private final ApiModule module;

  private final Provider<ConverterSource> clientProvider;

  public ApiAdapterFactory(ApiModule module, Provider<ConverterSource> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConverterFactoryAdapter get() {
    return provideInstance(module, clientProvider);
  }

  public static ApiAdapterFactory create(
      ApiModule module, Provider<ConverterSource> clientProvider) {
    return new ApiAdapterFactory(module, clientProvider);
  }

  public static ConverterFactoryAdapter provideInstance(
      ApiModule module, Provider<ConverterSource> clientProvider) {
    // The client is fetched again on every call, so whether instances are shared depends on the
    // provider passed in.
    return proxyProvideApiAdapter(module, clientProvider.get());
  }

  public static ConverterFactoryAdapter proxyProvideApiAdapter(
      ApiModule instance, ConverterSource client) {
    return Preconditions.checkNotNull(
        instance.provideApiAdapter(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
