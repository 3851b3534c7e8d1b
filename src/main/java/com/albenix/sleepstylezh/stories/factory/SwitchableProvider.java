/*
 * Chooses between a real and a demo instance of the same type, based on the stored demo-mode flag.
 */
package com.albenix.sleepstylezh.stories.factory;

import dagger.Lazy;
import javax.inject.Provider;

public abstract class SwitchableProvider<T> implements Provider<T> {
  protected final DemoModePreferences preferences;
  protected final Lazy<T> realProvider;
  protected final Lazy<T> demoProvider;

  protected SwitchableProvider(DemoModePreferences preferences, Lazy<T> realProvider, Lazy<T> demoProvider) {
    this.preferences = preferences;
    this.realProvider = realProvider;
    this.demoProvider = demoProvider;
  }

  @Override
  public T get() {
    // The flag is read on every get(), so switching demo mode takes effect on the next call. Each
    // Lazy is only asked for its value when its branch is taken.
    if (preferences.isDemoMode()) {
      return demoProvider.get();
    } else {
      return realProvider.get();
    }
  }
}
