package com.albenix.smarttalk.device2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies a ConnectionOpener built from two executors.
 */
public final class SchedulerProvider implements a_2<ConnectionOpener> {
  private final DiscoveryModule module;

  private final a_2<ExecutorService> executorProvider;

  private final a_2<ScheduledExecutorService> scheduledExecutorProvider;

  public SchedulerProvider(DiscoveryModule module, a_2<ExecutorService> executorProvider, a_2<ScheduledExecutorService> scheduledExecutorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
  }

  @Override
  public ConnectionOpener get() {
    return provide(module, executorProvider, scheduledExecutorProvider);
  }

  public static SchedulerProvider create(DiscoveryModule module, a_2<ExecutorService> executorProvider, a_2<ScheduledExecutorService> scheduledExecutorProvider) {
    return new SchedulerProvider(module, executorProvider, scheduledExecutorProvider);
  }

  public static ConnectionOpener provide(DiscoveryModule module, a_2<ExecutorService> executorProvider, a_2<ScheduledExecutorService> scheduledExecutorProvider) {
    // Both executor sources are read on every call, the ordinary executor first and then the
    // scheduled one.
    return provideChecked(module, executorProvider.get(), scheduledExecutorProvider.get());
  }

  public static ConnectionOpener provideChecked(DiscoveryModule module, ExecutorService executor, ScheduledExecutorService scheduledExecutor) {
    // The ConnectionOpener comes from the module's provideHandshaker. This class keeps no
    // instance, so each get() yields whatever the module builds.
    return b_2.b(
        module.provideHandshaker(executor, scheduledExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
