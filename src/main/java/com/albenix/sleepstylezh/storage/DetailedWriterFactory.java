/*
 * Supplies the detailed relay-info writer on demand. get resolves SharedPreferences through the
 * injected provider, hands them to RelayInfoModule.provideDetailedWriter, and refuses a null
 * result before returning the writer.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.RelayInfo;

public final class DetailedWriterFactory implements javax.inject.Provider<WritableStore<RelayInfo>> {
  private final RelayInfoModule module;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public DetailedWriterFactory(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WritableStore<RelayInfo> get() {
    // Each call resolves the preferences again and obtains a new writer from the module, so no
    // writer is cached in this factory.
    return proxyProvideDetailedWriter(module, preferencesProvider);
  }

  public static DetailedWriterFactory create(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new DetailedWriterFactory(module, preferencesProvider);
  }

  public static WritableStore<RelayInfo> proxyProvideDetailedWriter(
      RelayInfoModule instance, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return provideDetailedWriter(instance, preferencesProvider.get());
  }

  public static WritableStore<RelayInfo> provideDetailedWriter(
      RelayInfoModule instance, SharedPreferences preferences) {
    WritableStore<RelayInfo> writer = instance.provideDetailedWriter(preferences);
    // A null from the module throws NullPointerException here with this message, so code that
    // depends on the writer needs no null check.
    dagger.internal.Preconditions.checkNotNull(writer, "Cannot return null from a non-@Nullable @Provides method");
    return writer;
  }
}
