/*
 * Injection provider for the scheduled executor used for retry timeouts and delays. The provider
 * is a stateless shared instance. Each get creates a new single-thread scheduler from
 * ExecutorsModule and checks that it is non-null.
 */
package com.albenix.sleepstylezh.retry;

import java.util.concurrent.ScheduledExecutorService;

@SuppressWarnings("ALL")
public final class ScheduledExecutorProvider
  implements javax.inject.Provider<ScheduledExecutorService> {
  private static final ScheduledExecutorProvider INSTANCE = new ScheduledExecutorProvider();

  public static ScheduledExecutorProvider getInstance() {
    return INSTANCE;
  }

  public static ScheduledExecutorService provideScheduledExecutor() {
    return provideScheduledExecutorChecked();
  }

  public static ScheduledExecutorService provideScheduledExecutorChecked() {
    ScheduledExecutorService returnValue = ExecutorsModule.provideScheduledExecutor();
    dagger.internal.Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;  }

  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutor();
  }
}
