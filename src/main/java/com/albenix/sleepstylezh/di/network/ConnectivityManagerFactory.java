/*
 * Supplies the system ConnectivityManager: get resolves a Context from its provider, and
 * NetworkModule.provideConnectivityManager asks that context for the connectivity service. If the
 * lookup yields null, the checkNotNull step throws a NullPointerException, so callers never
 * receive null.
 */
package com.albenix.sleepstylezh.di.network;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Provider<ConnectivityManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityManagerFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(
      NetworkModule module, Provider<Context> contextProvider) {
    // The Context is requested on every get, so the manager comes from whichever context the
    // provider returns at that moment.
    return proxyProvideConnectivityManager(module, contextProvider.get());
  }

  public static ConnectivityManager proxyProvideConnectivityManager(
      NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
