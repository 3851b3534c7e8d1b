/*
 * Adapts AppModule.provideApplication to a javax.inject Provider for DaggerAppComponent, which
 * wraps it in DoubleCheck.
 */
package com.albenix.sleepstylezh;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModuleFactory implements Provider<Application> {
  private final AppModule module;

  public ApplicationModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static ApplicationModuleFactory create(AppModule module) {
    return new ApplicationModuleFactory(module);
  }

  public static Application provideInstance(AppModule instance) {
    return proxyProvideApplication(instance);
  }

  public static Application proxyProvideApplication(AppModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null;
    // otherwise the application is returned unchanged.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
