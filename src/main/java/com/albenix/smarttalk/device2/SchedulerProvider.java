/*
 * Supplies a ConnectionOpener for injection by passing a plain executor and a scheduled executor
 * to DiscoveryModule.provideHandshaker, each taken from its provider on every call. Control goes
 * from get to provide to provideChecked, and provideChecked rejects a null module result with a
 * NullPointerException.
 */
package com.albenix.smarttalk.device2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchedulerProvider implements Provider<ConnectionOpener> {
  private final DiscoveryModule module;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ScheduledExecutorService> scheduledExecutorProvider;

  /**
   * Only stores the providers; neither executor is requested until get runs.
   */
  public SchedulerProvider(DiscoveryModule module, Provider<ExecutorService> executorProvider, Provider<ScheduledExecutorService> scheduledExecutorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
  }

  @Override
  public ConnectionOpener get() {
    return provide(module, executorProvider, scheduledExecutorProvider);
  }

  public static SchedulerProvider create(DiscoveryModule module, Provider<ExecutorService> executorProvider, Provider<ScheduledExecutorService> scheduledExecutorProvider) {
    return new SchedulerProvider(module, executorProvider, scheduledExecutorProvider);
  }

  public static ConnectionOpener provide(DiscoveryModule module, Provider<ExecutorService> executorProvider, Provider<ScheduledExecutorService> scheduledExecutorProvider) {
    // ScheduledExecutorService is a subtype of ExecutorService, so passing the scheduled executor
    // in the first position would still compile; keep the order matched to provideHandshaker's
    // parameters.
    return provideChecked(module, executorProvider.get(), scheduledExecutorProvider.get());
  }

  public static ConnectionOpener provideChecked(DiscoveryModule module, ExecutorService executor, ScheduledExecutorService scheduledExecutor) {
    return Preconditions.checkNotNull(
        module.provideHandshaker(executor, scheduledExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
