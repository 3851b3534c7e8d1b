/*
 * Supplies the detailed relay-info reader on demand. get fetches SharedPreferences from the
 * injected provider, passes them to RelayInfoModule.provideDetailedReader, and rejects a null
 * result before returning the reader.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.RelayInfo;

public final class DetailedReaderFactory implements javax.inject.Provider<ReadableStore<RelayInfo>> {
  private final RelayInfoModule module;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public DetailedReaderFactory(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReadableStore<RelayInfo> get() {
    // Every get asks the preferences provider again and has the module build a new reader, so this
    // class keeps nothing between calls.
    return proxyProvideDetailedReader(module, preferencesProvider);
  }

  public static DetailedReaderFactory create(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new DetailedReaderFactory(module, preferencesProvider);
  }

  public static ReadableStore<RelayInfo> proxyProvideDetailedReader(
      RelayInfoModule instance, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return provideDetailedReader(instance, preferencesProvider.get());
  }

  public static ReadableStore<RelayInfo> provideDetailedReader(
      RelayInfoModule instance, SharedPreferences preferences) {
    ReadableStore<RelayInfo> reader = instance.provideDetailedReader(preferences);
    // If the module returns null, this throws NullPointerException with this message, so callers
    // never receive a null store.
    dagger.internal.Preconditions.checkNotNull(reader, "Cannot return null from a non-@Nullable @Provides method");
    return reader;
  }
}
