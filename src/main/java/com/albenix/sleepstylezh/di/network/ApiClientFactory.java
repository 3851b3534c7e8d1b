/*
 * Builds a ConverterSource by resolving a ConverterSet and a ConverterSubset and passing both to
 * ApiModule.provideApiClient, which wraps them in a ConverterRegistry. Control runs from get to
 * provideInstance to proxyProvideApiClient. The static methods let a caller skip the Provider
 * wrapper and pass objects it already holds.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.api.converter.ConverterSet;
import com.albenix.sleepstylezh.api.converter.ConverterSource;
import com.albenix.sleepstylezh.api.converter.ConverterSubset;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Provider<ConverterSource> {
  private final ApiModule module;

  private final Provider<ConverterSet> configProvider;

  /**
   * Supplies the ConverterSubset that is passed on as the tokenConverter argument.
   */
  private final Provider<ConverterSubset> executorProvider;

  public ApiClientFactory(
      ApiModule module,
      Provider<ConverterSet> configProvider,
      Provider<ConverterSubset> executorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConverterSource get() {
    return provideInstance(module, configProvider, executorProvider);
  }

  public static ApiClientFactory create(
      ApiModule module,
      Provider<ConverterSet> configProvider,
      Provider<ConverterSubset> executorProvider) {
    return new ApiClientFactory(module, configProvider, executorProvider);
  }

  public static ConverterSource provideInstance(
      ApiModule module,
      Provider<ConverterSet> configProvider,
      Provider<ConverterSubset> executorProvider) {
    // Both providers are queried in argument order, config first, on every call, so nothing is
    // cached here.
    return proxyProvideApiClient(module, configProvider.get(), executorProvider.get());
  }

  public static ConverterSource proxyProvideApiClient(
      ApiModule instance, ConverterSet converterSet, ConverterSubset tokenConverter) {
    // A null from the module method throws a NullPointerException carrying the message below
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideApiClient(converterSet, tokenConverter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
