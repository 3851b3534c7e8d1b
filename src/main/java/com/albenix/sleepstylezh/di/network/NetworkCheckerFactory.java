/*
 * Supplies a NetworkStatusChecker that NetworkModule.provideNetworkChecker assembles from a
 * ConnectivityManager, a ToastMessenger and Android Resources. get forwards its three providers to
 * provideInstance, which resolves each one and passes the objects to proxyProvideNetworkChecker.
 * The module reads the network-not-available message from the resources and builds the checker. A
 * null result is turned into a NullPointerException.
 */
package com.albenix.sleepstylezh.di.network;

import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstylezh.view.utils.ToastMessenger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkCheckerFactory implements Provider<NetworkStatusChecker> {
  private final NetworkModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ToastMessenger> messengerProvider;

  /**
   * Resources serves only to read the network-not-available string; the object itself never
   * reaches the checker.
   */
  private final Provider<Resources> resourcesProvider;

  public NetworkCheckerFactory(
      NetworkModule module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ToastMessenger> messengerProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.messengerProvider = messengerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NetworkStatusChecker get() {
    return provideInstance(
        module,
        connectivityManagerProvider,
        messengerProvider,
        resourcesProvider);
  }

  public static NetworkCheckerFactory create(
      NetworkModule module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ToastMessenger> messengerProvider,
      Provider<Resources> resourcesProvider) {
    return new NetworkCheckerFactory(
        module, connectivityManagerProvider, messengerProvider, resourcesProvider);
  }

  public static NetworkStatusChecker provideInstance(
      NetworkModule module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ToastMessenger> messengerProvider,
      Provider<Resources> resourcesProvider) {
    // Dependencies are resolved in parameter order, manager, then messenger, then resources, on
    // every get, so nothing is cached in this class.
    return proxyProvideNetworkChecker(
        module,
        connectivityManagerProvider.get(),
        messengerProvider.get(),
        resourcesProvider.get());
  }

  public static NetworkStatusChecker proxyProvideNetworkChecker(
      NetworkModule instance,
      ConnectivityManager manager,
      ToastMessenger messenger,
      Resources resources) {
    // The module's result is null-checked before it leaves this provider.
    return Preconditions.checkNotNull(
        instance.provideNetworkChecker(manager, messenger, resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
