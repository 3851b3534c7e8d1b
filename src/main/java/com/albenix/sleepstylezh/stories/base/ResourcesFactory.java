/*
 * Provider that returns the stored Context's Resources by way of ContextModule. Each get passes
 * through the two static proxies to the module and is not cached.
 */
package com.albenix.sleepstylezh.stories.base;

import android.content.res.Resources;

public final class ResourcesFactory implements javax.inject.Provider {
  private final ContextModule module;

  public ResourcesFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static ResourcesFactory create(ContextModule module) {
    return new ResourcesFactory(module);
  }

  /**
   * Proxies {@link ContextModule#provideResources()}.
   */
  public static Resources provideResources(ContextModule instance) {
    return proxyProvideResources(instance);
  }

  /**
   * Proxies {@link ContextModule#provideResources()}.
   */
  public static Resources proxyProvideResources(ContextModule instance) {
    // A null from Context.getResources becomes a NullPointerException with this message here, not
    // at a later use.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
