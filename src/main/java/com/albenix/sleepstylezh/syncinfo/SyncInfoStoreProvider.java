/*
 * Builds SyncInfoStore instances for dependency injection from providers of the key-value store
 * and JSON converter.
 */
package com.albenix.sleepstylezh.syncinfo;

import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;

public final class SyncInfoStoreProvider implements javax.inject.Provider {
  private final javax.inject.Provider<KeyValueStore> storeProvider;

  private final javax.inject.Provider<SyncInfoJsonConverter> converterProvider;

  public SyncInfoStoreProvider(
      javax.inject.Provider<KeyValueStore> storeProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Each store built here has its own cache, so a write through one is not seen by another that
   * has already cached a value.
   */
  @Override
  public SyncInfoStore get() {
    return newSyncInfoStore(storeProvider, converterProvider);
  }

  public static SyncInfoStoreProvider create(
      javax.inject.Provider<KeyValueStore> storeProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoStoreProvider(storeProvider, converterProvider);
  }

  /**
   * Calls each provider once, in argument order.
   */
  public static SyncInfoStore newSyncInfoStore(
      javax.inject.Provider<KeyValueStore> storeProvider, javax.inject.Provider<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoStore(storeProvider.get(), converterProvider.get());
  }
}
