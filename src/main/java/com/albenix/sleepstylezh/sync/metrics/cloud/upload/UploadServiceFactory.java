/*
 * Provider for the UploadApi. Each get resolves the Retrofit provider and asks UploadServiceModule
 * to build the API, throwing NullPointerException if the module returns null. Without an outer
 * DoubleCheck, each get creates a new API object.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceFactory implements Provider<UploadApi> {
  private final UploadServiceModule module;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public UploadServiceFactory(
      UploadServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadApi get() {
    return provideUploadApi(module, retrofitProvider);
  }

  public static UploadServiceFactory create(
      UploadServiceModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new UploadServiceFactory(module, retrofitProvider);
  }

  public static UploadApi provideUploadApi(
      UploadServiceModule instance, Provider<retrofit2.Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved once per call, and that instance is passed on.
    return proxyProvideUploadApi(instance, retrofitProvider.get());
  }

  public static UploadApi proxyProvideUploadApi(
      UploadServiceModule instance, retrofit2.Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUploadApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
