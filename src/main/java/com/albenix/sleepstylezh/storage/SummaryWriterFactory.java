/*
 * Supplies the summary relay-info writer on demand. get obtains SharedPreferences from the
 * injected provider, calls RelayInfoModule.provideSummaryWriter with them, and checks that the
 * result is not null before returning it.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.RelayInfo;

public final class SummaryWriterFactory implements javax.inject.Provider<WritableStore<RelayInfo>> {
  private final RelayInfoModule module;
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public SummaryWriterFactory(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WritableStore<RelayInfo> get() {
    // The preferences are resolved on every call and the module creates a new writer each time, so
    // this factory holds no writer.
    return proxyProvideSummaryWriter(module, preferencesProvider);
  }

  public static SummaryWriterFactory create(
      RelayInfoModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new SummaryWriterFactory(module, preferencesProvider);
  }

  public static WritableStore<RelayInfo> proxyProvideSummaryWriter(
      RelayInfoModule instance, javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return provideSummaryWriter(instance, preferencesProvider.get());
  }

  public static WritableStore<RelayInfo> provideSummaryWriter(
      RelayInfoModule instance, SharedPreferences preferences) {
    WritableStore<RelayInfo> writer = instance.provideSummaryWriter(preferences);
    // If the module returns null, this throws NullPointerException with this message, so a null
    // writer never reaches the code that uses it.
    dagger.internal.Preconditions.checkNotNull(writer, "Cannot return null from a non-@Nullable @Provides method");
    return writer;
  }
}
