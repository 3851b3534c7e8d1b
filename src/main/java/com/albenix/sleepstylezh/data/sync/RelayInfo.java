/*
 * Wraps a SyncedRange. empty() builds a fresh empty range on each call, so changing one result's
 * range never affects another.
 */
package com.albenix.sleepstylezh.data.sync;

public class RelayInfo {
    private final SyncedRange syncedRange;

    public RelayInfo(SyncedRange syncedRange) {
        this.syncedRange = syncedRange;
    }

    public static RelayInfo empty() {
        return new RelayInfo(SyncedRange.empty());
    }

    public SyncedRange getSyncedRange() {
        return syncedRange;
    }

    @Override
    public String toString() {
        return "RelayInfo{syncedRange=" + syncedRange + "}";
    }
}
