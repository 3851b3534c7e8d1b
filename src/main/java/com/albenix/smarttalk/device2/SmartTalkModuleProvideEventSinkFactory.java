/*
 * Provider of the protocol error listener that resolves the event dispatcher on every get and
 * passes it to the module. A null result from the module is rejected with an exception.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SmartTalkModuleProvideEventSinkFactory implements Provider<ProtocolErrorListener> {
  private final SmartTalkModule module;
  /**
   * Resolved lazily in provideProxy, each time a listener is requested.
   */
  private final Provider<EventDispatcher> dispatcherProvider;

  public SmartTalkModuleProvideEventSinkFactory(SmartTalkModule module, Provider<EventDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProtocolErrorListener get() {
    return provideProxy(module, dispatcherProvider);
  }

  public static SmartTalkModuleProvideEventSinkFactory create(SmartTalkModule module, Provider<EventDispatcher> dispatcherProvider) {
    return new SmartTalkModuleProvideEventSinkFactory(module, dispatcherProvider);
  }

  public static ProtocolErrorListener provideProxy(SmartTalkModule instance, Provider<EventDispatcher> dispatcherProvider) {
    // The dispatcher is fetched here, so each listener gets whatever the dispatcher provider
    // returns at that moment.
    return provide(instance, dispatcherProvider.get());
  }

  public static ProtocolErrorListener provide(SmartTalkModule instance, EventDispatcher dispatcher) {
    // The module's listener also checks the dispatcher for null in its constructor.
    return checkNotNull(instance.provideEventSink(dispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
