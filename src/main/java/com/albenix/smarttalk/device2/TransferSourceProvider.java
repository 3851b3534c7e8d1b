package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;

import d.b.b_2;

import f.a.a_2;

/**
 * Each get() builds a new source chain, so none is shared.
 */
public final class TransferSourceProvider implements a_2<TransferSource> {
  private final ServiceModule module;

  private final a_2<RetryPolicyFactory> retryPolicyProvider;

  public TransferSourceProvider(ServiceModule module, a_2<RetryPolicyFactory> retryPolicyProvider) {
    this.module = module;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  @Override
  public TransferSource get() {
    return provide(module, retryPolicyProvider);
  }

  public static TransferSourceProvider create(ServiceModule module, a_2<RetryPolicyFactory> retryPolicyProvider) {
    return new TransferSourceProvider(module, retryPolicyProvider);
  }

  public static TransferSource provide(ServiceModule module, a_2<RetryPolicyFactory> retryPolicyProvider) {
    return provideChecked(module, retryPolicyProvider.get());
  }

  public static TransferSource provideChecked(ServiceModule module, RetryPolicyFactory retryPolicy) {
    // Always the detailed source; summarySource is never reached from this provider. The retry
    // policy source is read on every get.
    return b_2.b(
        module.detailedSource(retryPolicy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
