/*
 * Injection provider that hands out the single-thread listening executor from ExecutorsModule. The
 * provider itself is a stateless shared instance. Each get call creates a new executor rather than
 * reusing one, and checks that it is non-null.
 */
package com.albenix.sleepstylezh.retry;

import com.google.common.util.concurrent.ListeningExecutorService;

@SuppressWarnings("ALL")
public final class ListeningExecutorProvider
  implements javax.inject.Provider<ListeningExecutorService> {
  private static final ListeningExecutorProvider INSTANCE = new ListeningExecutorProvider();

  public static ListeningExecutorProvider getInstance() {
    return INSTANCE;
  }

  public static ListeningExecutorService provideListeningExecutor() {
    return provideListeningExecutorChecked();
  }

  public static ListeningExecutorService provideListeningExecutorChecked() {
    ListeningExecutorService returnValue = ExecutorsModule.provideSingleThreadExecutor();
    // A null from the module ends in a NullPointerException with this message instead of being
    // returned.
    dagger.internal.Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  @Override
  public ListeningExecutorService get() {
    return provideListeningExecutor();
  }
}
