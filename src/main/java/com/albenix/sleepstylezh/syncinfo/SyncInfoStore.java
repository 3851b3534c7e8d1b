/*
 * Keeps the last sync timestamp as JSON under the "SYNC_INFO" key and caches it in memory; after
 * the first read or any write, read returns the cached value without touching the store.
 */
package com.albenix.sleepstylezh.syncinfo;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.google.common.base.Optional;

public class SyncInfoStore implements ReadWriteStore<SyncTimestamp>{

    private final KeyValueStore store;
    private final SyncInfoJsonConverter converter;
    private SyncTimestamp cachedInfo;

    public SyncInfoStore(KeyValueStore store, SyncInfoJsonConverter converter) {
        this.store = store;
        this.converter = converter;
    }


    /**
     * Both methods are synchronized, so the cache and the stored text change under one lock.
     */
    @Override
    public synchronized Optional<SyncTimestamp> read() {
        if(cachedInfo != null)
            return Optional.of(cachedInfo);

        String jsonInfo = store.get("SYNC_INFO");
        // With nothing stored, SyncTimestamp.empty() is cached, so read never yields an absent
        // Optional.
        if(jsonInfo == null)
            cachedInfo = SyncTimestamp.empty();
        else
            cachedInfo = converter.convert(jsonInfo);
        return Optional.of(cachedInfo);
    }

    @Override
    public synchronized void write(SyncTimestamp entity) {
        // A null entity is stored as SyncTimestamp.empty(), so a later read never caches null.
        if(entity == null)
            entity = SyncTimestamp.empty();
        this.cachedInfo = entity;
        String jsonInfo = converter.toJson(this.cachedInfo);
        store.put("SYNC_INFO", jsonInfo);
    }
}
