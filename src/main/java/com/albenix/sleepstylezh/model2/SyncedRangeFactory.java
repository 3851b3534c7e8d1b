/*
 * Converts the sync layer's RelayInfo and its SyncedRange into this package's SyncedRange and
 * SyncedRangeDto by copying the start and end values across.
 */
package com.albenix.sleepstylezh.model2;

import com.albenix.sleepstylezh.data.sync.RelayInfo;

public class SyncedRangeFactory {

    public static SyncedRangeDto toSyncedRangeDto(RelayInfo relayInfo) {
        SyncedRange syncedRange = toSyncedRange(relayInfo.getSyncedRange());
        return new SyncedRangeDto(syncedRange);
    }

    /**
     * Copies the start and end references as they are; no validation or time conversion happens
     * here.
     */
    public static SyncedRange toSyncedRange(com.albenix.sleepstylezh.data.sync.SyncedRange range) {
        return new SyncedRange(range.getStart(), range.getEnd());
    }

}
