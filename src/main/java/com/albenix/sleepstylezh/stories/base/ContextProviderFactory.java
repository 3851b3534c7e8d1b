/*
 * Provider that returns ContextModule's stored Context, with get narrowing the raw Provider's
 * result to Context. A call goes through get, then provideContext, then proxyProvideContext, then
 * the module, and nothing is cached along the way.
 */
package com.albenix.sleepstylezh.stories.base;

import android.content.Context;

public final class ContextProviderFactory implements javax.inject.Provider {
  private final ContextModule module;

  public ContextProviderFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProviderFactory create(ContextModule module) {
    return new ContextProviderFactory(module);
  }

  /**
   * Proxies {@link ContextModule#provideContext()}.
   */
  public static Context provideContext(ContextModule instance) {
    return proxyProvideContext(instance);
  }

  /**
   * Proxies {@link ContextModule#provideContext()}.
   */
  public static Context proxyProvideContext(ContextModule instance) {
    // A null Context becomes a NullPointerException carrying this message here, instead of failing
    // later at use.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
