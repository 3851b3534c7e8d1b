/*
 * Supplies the summary relay-info reader on demand. get takes SharedPreferences from the injected
 * provider, calls RelayInfoModule.provideSummaryReader with them, and checks that the result is
 * not null before returning it.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.RelayInfo;

public final class SummaryReaderFactory implements javax.inject.Provider<ReadableStore<RelayInfo>> {
  private final RelayInfoModule module;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public SummaryReaderFactory(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReadableStore<RelayInfo> get() {
    // Every get resolves the preferences anew and the module builds a new reader each time, so
    // nothing is reused between calls.
    return proxyProvideSummaryReader(module, preferencesProvider);
  }

  public static SummaryReaderFactory create(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new SummaryReaderFactory(module, preferencesProvider);
  }

  public static ReadableStore<RelayInfo> proxyProvideSummaryReader(
      RelayInfoModule instance, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return provideSummaryReader(instance, preferencesProvider.get());
  }

  public static ReadableStore<RelayInfo> provideSummaryReader(
      RelayInfoModule instance, SharedPreferences preferences) {
    ReadableStore<RelayInfo> reader = instance.provideSummaryReader(preferences);
    // A null reader from the module throws NullPointerException here with this message instead of
    // reaching the classes that use it.
    dagger.internal.Preconditions.checkNotNull(reader, "Cannot return null from a non-@Nullable @Provides method");
    return reader;
  }
}
