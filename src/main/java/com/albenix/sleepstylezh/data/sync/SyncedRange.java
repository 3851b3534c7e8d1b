/*
 * Mutable pair of start and end times, where empty() sets both ends to NeverTimes.NEVER. Neither
 * the constructor nor the setters check order or null, so start may lie after end.
 */
package com.albenix.sleepstylezh.data.sync;

import com.albenix.sleepstylezh.util.config.NeverTimes;

import org.joda.time.DateTime;

public class SyncedRange {
    private DateTime syncedRangeStart;
    private DateTime syncedRangeEnd;

    public SyncedRange(DateTime start, DateTime end) {
        this.syncedRangeStart = start;
        this.syncedRangeEnd = end;
    }

    public static SyncedRange empty() {
        return new SyncedRange(NeverTimes.NEVER, NeverTimes.NEVER);
    }

    public DateTime getEnd() {
        return syncedRangeEnd;
    }

    public DateTime getStart() {
        return syncedRangeStart;
    }

    /**
     * The setters change this instance in place, so every holder of it, such as a RelayInfo, sees
     * the new value.
     */
    public void setEnd(DateTime endTime) {
        this.syncedRangeEnd = endTime;
    }

    public void setStart(DateTime startTime) {
        this.syncedRangeStart = startTime;
    }

    @Override
    public String toString() {
        return "SyncedRange{syncedRangeStart=" + syncedRangeStart + ", syncedRangeEnd=" + syncedRangeEnd + "}";
    }
}
