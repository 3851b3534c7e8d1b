/*
 * Provider that gets a map discoverer from the discovery module, pulling the retry policy factory
 * from its own provider on every get. Each get goes through provideProxy to provide, which rejects
 * a null result from the module.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DiscoveryModuleProvideMapDiscovererFactory implements Provider<MapDiscoverer> {
  private final DiscoveryModule module;
  /**
   * Held as a Provider so the factory is resolved at each get rather than when this object is
   * built.
   */
  private final Provider<RetryPolicyFactory> executorFactoryProvider;

  public DiscoveryModuleProvideMapDiscovererFactory(
      DiscoveryModule module,
      Provider<RetryPolicyFactory> executorFactoryProvider) {
    this.module = module;
    this.executorFactoryProvider = executorFactoryProvider;
  }

  @Override
  public MapDiscoverer get() {
    return provideProxy(module, executorFactoryProvider);
  }

  public static DiscoveryModuleProvideMapDiscovererFactory create(
      DiscoveryModule module,
      Provider<RetryPolicyFactory> executorFactoryProvider) {
    return new DiscoveryModuleProvideMapDiscovererFactory(module, executorFactoryProvider);
  }

  public static MapDiscoverer provideProxy(DiscoveryModule instance,
      Provider<RetryPolicyFactory> executorFactoryProvider) {
    // The factory is fetched here, once per call, and passed on to provide.
    return provide(instance, executorFactoryProvider.get());
  }

  public static MapDiscoverer provide(DiscoveryModule instance,
      RetryPolicyFactory executorFactory) {
    // checkNotNull throws with this message if the module returns null.
    return checkNotNull(instance.provideMapDiscoverer(executorFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
