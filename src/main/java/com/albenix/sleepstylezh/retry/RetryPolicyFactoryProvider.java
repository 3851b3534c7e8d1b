/*
 * Injection provider that builds a RetryPolicyFactory by taking a scheduler from the scheduler
 * provider and handing it to RetryPolicyModule. Nothing is cached. Each get call fetches a
 * scheduler and creates a new factory. When ScheduledExecutorProvider is the source, that means a
 * new scheduler thread for every factory.
 */
package com.albenix.sleepstylezh.retry;

import java.util.concurrent.ScheduledExecutorService;

@SuppressWarnings("ALL")
public final class RetryPolicyFactoryProvider
  implements javax.inject.Provider<RetryPolicyFactory> {
  private final RetryPolicyModule module;

  private final javax.inject.Provider<ScheduledExecutorService> scheduledExecutorProvider;

  public RetryPolicyFactoryProvider(RetryPolicyModule module, javax.inject.Provider<ScheduledExecutorService> scheduledExecutorProvider){ 
    this.module = module;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
  }

  public static RetryPolicyFactoryProvider create(RetryPolicyModule module, javax.inject.Provider<ScheduledExecutorService> scheduledExecutorProvider) {
    return new RetryPolicyFactoryProvider(module, scheduledExecutorProvider);
  }

  public static RetryPolicyFactory provide(RetryPolicyModule module, javax.inject.Provider<ScheduledExecutorService> scheduledExecutorProvider) {
    // The scheduler provider is asked at this point, once per request.
    return provideChecked(module, scheduledExecutorProvider.get());
  }

  public static RetryPolicyFactory provideChecked(RetryPolicyModule module, ScheduledExecutorService scheduler) {
    RetryPolicyFactory returnValue = module.createRetryPolicyFactory(scheduler);
    // A null factory from the module ends in a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  @Override
  public RetryPolicyFactory get() {
    return provide(module, scheduledExecutorProvider);
  }
}
