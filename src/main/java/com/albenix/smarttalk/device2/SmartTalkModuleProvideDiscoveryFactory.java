/*
 * Provider of the response parser that delegates to the module's provideDeviceSource on every get
 * and rejects a null result.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.ResponseParser;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SmartTalkModuleProvideDiscoveryFactory implements Provider<ResponseParser> {
  private final SmartTalkModule module;

  public SmartTalkModuleProvideDiscoveryFactory(SmartTalkModule module) {
    this.module = module;
  }

  @Override
  public ResponseParser get() {
    return provideProxy(module);
  }

  public static SmartTalkModuleProvideDiscoveryFactory create(SmartTalkModule module) {
    return new SmartTalkModuleProvideDiscoveryFactory(module);
  }

  public static ResponseParser provideProxy(SmartTalkModule instance) {
    return provide(instance);
  }

  public static ResponseParser provide(SmartTalkModule instance) {
    // No dependencies are needed, so each call simply builds a new parser through the module.
    return checkNotNull(instance.provideDeviceSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
