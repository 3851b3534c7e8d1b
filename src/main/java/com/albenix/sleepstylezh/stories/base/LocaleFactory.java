/*
 * Provider that returns ContextModule's Locale. Each get goes through the two static proxies to
 * the module and reads the current default Locale anew.
 */
package com.albenix.sleepstylezh.stories.base;

import java.util.Locale;

public final class LocaleFactory implements javax.inject.Provider {
  private final ContextModule module;

  public LocaleFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static LocaleFactory create(ContextModule module) {
    return new LocaleFactory(module);
  }

  /**
   * Proxies {@link ContextModule#provideLocale()}.
   */
  public static Locale provideLocale(ContextModule instance) {
    return proxyProvideLocale(instance);
  }

  /**
   * Proxies {@link ContextModule#provideLocale()}.
   */
  public static Locale proxyProvideLocale(ContextModule instance) {
    // provideLocale itself returns Locale.getDefault, so this check guards the module contract
    // rather than any expected null.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
