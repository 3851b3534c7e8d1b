package com.albenix.smarttalk.device2;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies a ResourceReader built from an Android Context and an executor.
 */
public final class StorageProvider implements a_2<ResourceReader> {
  private final DiscoveryModule module;

  private final a_2<Context> contextProvider;

  private final a_2<ExecutorService> executorProvider;

  public StorageProvider(DiscoveryModule module, a_2<Context> contextProvider, a_2<ExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ResourceReader get() {
    return provide(module, contextProvider, executorProvider);
  }

  public static StorageProvider create(DiscoveryModule module, a_2<Context> contextProvider, a_2<ExecutorService> executorProvider) {
    return new StorageProvider(module, contextProvider, executorProvider);
  }

  public static ResourceReader provide(DiscoveryModule module, a_2<Context> contextProvider, a_2<ExecutorService> executorProvider) {
    // The context and executor sources are read on every call, context first. The module's
    // provideResourceLoader builds the reader each time, and nothing is kept.
    return provideChecked(module, contextProvider.get(), executorProvider.get());
  }

  public static ResourceReader provideChecked(DiscoveryModule module, Context context, ExecutorService executor) {
    return b_2.b(
        module.provideResourceLoader(context, executor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
