/*
 * Wraps a point in time, stored as given without checks. empty() uses the NeverTimes.NEVER value
 * as its time instead of null.
 */
package com.albenix.sleepstylezh.data.sync;

import com.albenix.sleepstylezh.util.config.NeverTimes;

import org.joda.time.DateTime;

public class SyncTimestamp {
    private final DateTime time;
    public SyncTimestamp(DateTime time) {
        this.time = time;
    }

    public static SyncTimestamp empty() {
        return new SyncTimestamp(NeverTimes.NEVER);
    }

    public DateTime getTime() {
        return time;
    }
}
