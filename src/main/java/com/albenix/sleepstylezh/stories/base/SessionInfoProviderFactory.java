/*
 * Provider of a Clock from ContextModule. Since the module makes a new SystemClock on each call,
 * and nothing here caches, every get returns a fresh Clock after passing through the two static
 * proxies.
 */
package com.albenix.sleepstylezh.stories.base;

import com.albenix.sleepstylezh.i.settings.Clock;

public final class SessionInfoProviderFactory implements javax.inject.Provider {
  private final ContextModule module;

  public SessionInfoProviderFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideSessionInfo(module);
  }

  public static SessionInfoProviderFactory create(ContextModule module) {
    return new SessionInfoProviderFactory(module);
  }

  /**
   * Proxies {@link ContextModule#provideSessionInfo()}.
   */
  public static Clock provideSessionInfo(ContextModule instance) {
    return proxyProvideSessionInfo(instance);
  }

  /**
   * Proxies {@link ContextModule#provideSessionInfo()}.
   */
  public static Clock proxyProvideSessionInfo(ContextModule instance) {
    // provideSessionInfo always constructs a new object, so this null check cannot fail with the
    // module as written.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideSessionInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
