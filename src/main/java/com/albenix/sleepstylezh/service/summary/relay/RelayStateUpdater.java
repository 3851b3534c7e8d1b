package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.util.config.NeverTimes;
import com.albenix.sleepstylezh.data.sync.SyncedRange;

import org.joda.time.DateTime;

public class RelayStateUpdater {
    /**
     * Only widens the range in place: the start moves earlier or replaces NEVER, and the end moves
     * later to the relay's end once a chunk reaches the synced end. The caller writes the owning
     * summary afterwards.
     */
    public void applyRelayRange(Relay relay, SyncedRange range) {
        DateTime alreadySyncedStart = range.getStart();
        DateTime alreadySyncedEnd = range.getEnd();
        DateTime updatedRangeStart = relay.getChunkStart();
        // Chunks come newest first, so the chunk that reaches the synced end joins it to all of
        // this relay's range.
        DateTime updatedRangeEnd = relay.getRangeEnd();

        boolean isStartNever = alreadySyncedStart.isEqual(NeverTimes.NEVER);
        boolean isRangeBeforeSynced = updatedRangeStart.isBefore(alreadySyncedStart);
        if (isStartNever || isRangeBeforeSynced) {
            range.setStart(updatedRangeStart);
        }

        boolean isChunkContiguous = isStartNever || !updatedRangeStart.isAfter(alreadySyncedEnd);
        if (isChunkContiguous && updatedRangeEnd.isAfter(alreadySyncedEnd)) {
            range.setEnd(updatedRangeEnd);
        }
    }
}
