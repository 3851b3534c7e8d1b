/*
 * Supplies a TransferSource for injection from ServiceModule, taking a retry policy from its
 * provider on each get. Only detailedSource is called, so this provider always yields the detailed
 * chain and never the summary one, and provideChecked rejects a null module result with a
 * NullPointerException.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferSourceProvider implements Provider<TransferSource> {
  private final ServiceModule module;

  private final Provider<RetryPolicyFactory> retryPolicyProvider;

  public TransferSourceProvider(ServiceModule module, Provider<RetryPolicyFactory> retryPolicyProvider) {
    this.module = module;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  @Override
  public TransferSource get() {
    return provide(module, retryPolicyProvider);
  }

  public static TransferSourceProvider create(ServiceModule module, Provider<RetryPolicyFactory> retryPolicyProvider) {
    return new TransferSourceProvider(module, retryPolicyProvider);
  }

  public static TransferSource provide(ServiceModule module, Provider<RetryPolicyFactory> retryPolicyProvider) {
    // A new chain is built on every call, because detailedSource constructs new objects each time.
    return provideChecked(module, retryPolicyProvider.get());
  }

  public static TransferSource provideChecked(ServiceModule module, RetryPolicyFactory retryPolicy) {
    return Preconditions.checkNotNull(
        module.detailedSource(retryPolicy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
