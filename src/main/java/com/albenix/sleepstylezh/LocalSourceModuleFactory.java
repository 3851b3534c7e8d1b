/*
 * Adapts AppModule.provideLocalSource to a javax.inject Provider of the Clock; DaggerAppComponent
 * caches it with DoubleCheck and feeds it to the sleep-profile response converter factory.
 */
package com.albenix.sleepstylezh;

import dagger.internal.Preconditions;

import com.albenix.sleepstylezh.i.settings.Clock;

import javax.inject.Provider;

public final class LocalSourceModuleFactory implements Provider<Clock> {
  private final AppModule module;

  public LocalSourceModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideInstance(module);
  }

  public static LocalSourceModuleFactory create(AppModule module) {
    return new LocalSourceModuleFactory(module);
  }

  public static Clock provideInstance(AppModule instance) {
    return proxyProvideLocalSource(instance);
  }

  public static Clock proxyProvideLocalSource(AppModule instance) {
    // Fails with NullPointerException and this message if the module returns no clock.
    return Preconditions.checkNotNull(instance.provideLocalSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
