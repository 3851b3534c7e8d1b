/*
 * Supplies a ResourceReader for injection from DiscoveryModule.provideResourceLoader, given an
 * Android Context and an executor that are each taken from their providers on every call. get
 * hands off to provide, which resolves both providers, and provideChecked turns a null module
 * result into a NullPointerException.
 */
package com.albenix.smarttalk.device2;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageProvider implements Provider<ResourceReader> {
  private final DiscoveryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Only stores the providers; no Context or executor is requested at construction.
   */
  public StorageProvider(DiscoveryModule module, Provider<Context> contextProvider, Provider<ExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ResourceReader get() {
    return provide(module, contextProvider, executorProvider);
  }

  public static StorageProvider create(DiscoveryModule module, Provider<Context> contextProvider, Provider<ExecutorService> executorProvider) {
    return new StorageProvider(module, contextProvider, executorProvider);
  }

  public static ResourceReader provide(DiscoveryModule module, Provider<Context> contextProvider, Provider<ExecutorService> executorProvider) {
    // The context provider is asked before the executor provider, and since neither is cached,
    // repeated calls get whatever those providers return each time.
    return provideChecked(module, contextProvider.get(), executorProvider.get());
  }

  public static ResourceReader provideChecked(DiscoveryModule module, Context context, ExecutorService executor) {
    return Preconditions.checkNotNull(
        module.provideResourceLoader(context, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
