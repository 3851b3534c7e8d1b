package com.albenix.sleepstylezh.syncinfo;

import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;

public final class SyncInfoStoreProvider implements f.a.a_2 {
  private final f.a.a_2<KeyValueStore> storeProvider;

  private final f.a.a_2<SyncInfoJsonConverter> converterProvider;

  public SyncInfoStoreProvider(
      f.a.a_2<KeyValueStore> storeProvider, f.a.a_2<SyncInfoJsonConverter> converterProvider) {
    this.storeProvider = storeProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public SyncInfoStore get() {
    // Every call builds a new store with its own cache. Two instances over the same KeyValueStore
    // do not see each other's writes through their caches.
    return newSyncInfoStore(storeProvider, converterProvider);
  }

  public static SyncInfoStoreProvider create(
      f.a.a_2<KeyValueStore> storeProvider, f.a.a_2<SyncInfoJsonConverter> converterProvider) {
    return new SyncInfoStoreProvider(storeProvider, converterProvider);
  }

  public static SyncInfoStore newSyncInfoStore(
      f.a.a_2<KeyValueStore> storeProvider, f.a.a_2<SyncInfoJsonConverter> converterProvider) {
    // Both dependencies are resolved again on each call.
    return new SyncInfoStore(storeProvider.get(), converterProvider.get());
  }
}
