/*
 * Adapts AppModule.provideEventDispatcher to a javax.inject Provider; get runs through
 * provideInstance to the proxy method, which calls the module each time, so the single dispatcher
 * comes from the DoubleCheck wrapper in DaggerAppComponent.
 */
package com.albenix.sleepstylezh;

import com.albenix.sleepstylezh.app.events.EventDispatcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDispatcherFactory implements Provider<EventDispatcher> {
  private final AppModule module;

  public EventDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventDispatcher get() {
    return provideInstance(module);
  }

  public static EventDispatcherFactory create(AppModule module) {
    return new EventDispatcherFactory(module);
  }

  public static EventDispatcher provideInstance(AppModule instance) {
    return proxyProvideEventDispatcher(instance);
  }

  public static EventDispatcher proxyProvideEventDispatcher(AppModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEventDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
