/*
 * Provider that returns the InputMethodManager from ContextModule. It goes through
 * provideInputMethodManager and proxyProvideInputMethodManager before calling the module, and asks
 * the Context's system services again on every get.
 */
package com.albenix.sleepstylezh.stories.base;

import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerFactory implements javax.inject.Provider {
  private final ContextModule module;

  public InputMethodManagerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module);
  }

  public static InputMethodManagerFactory create(ContextModule module) {
    return new InputMethodManagerFactory(module);
  }

  /**
   * Proxies {@link ContextModule#provideInputMethodManager()}.
   */
  public static InputMethodManager provideInputMethodManager(ContextModule instance) {
    return proxyProvideInputMethodManager(instance);
  }

  /**
   * Proxies {@link ContextModule#provideInputMethodManager()}.
   */
  public static InputMethodManager proxyProvideInputMethodManager(ContextModule instance) {
    // Context.getSystemService returns null for an unavailable service; that case becomes a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
