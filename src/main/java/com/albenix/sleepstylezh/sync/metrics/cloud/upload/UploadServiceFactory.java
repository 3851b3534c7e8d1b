package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new API on each get. Scoping comes from the component.
 */
public final class UploadServiceFactory implements Provider<UploadApi> {
  private final UploadServiceModule module;

  private final Provider<k.n> retrofitProvider;

  public UploadServiceFactory(
      UploadServiceModule module, Provider<k.n> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadApi get() {
    return provideUploadApi(module, retrofitProvider);
  }

  public static UploadServiceFactory create(
      UploadServiceModule module, Provider<k.n> retrofitProvider) {
    return new UploadServiceFactory(module, retrofitProvider);
  }

  public static UploadApi provideUploadApi(
      UploadServiceModule instance, Provider<k.n> retrofitProvider) {
    // Resolves the provider on every call.
    return proxyProvideUploadApi(instance, retrofitProvider.get());
  }

  public static UploadApi proxyProvideUploadApi(
      UploadServiceModule instance, k.n retrofit) {
    // A null API fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideUploadApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
