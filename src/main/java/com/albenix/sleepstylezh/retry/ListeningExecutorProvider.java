package com.albenix.sleepstylezh.retry;

import c.c.b.b.a.v;

/**
 * Shared stateless instance. get() caches nothing, so each call yields a fresh executor from
 * ExecutorsModule.
 */
@SuppressWarnings("ALL")
public final class ListeningExecutorProvider
  implements f.a.a_2<v> {
  private static final ListeningExecutorProvider INSTANCE = new ListeningExecutorProvider();

  public static ListeningExecutorProvider getInstance() {
    return INSTANCE;
  }

  public static v provideListeningExecutor() {
    return provideListeningExecutorChecked();
  }

  public static v provideListeningExecutorChecked() {
    v returnValue = ExecutorsModule.provideSingleThreadExecutor();
    d.b.b_2.b(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  @Override
  public v get() {
    return provideListeningExecutor();
  }
}
