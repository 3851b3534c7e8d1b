/*
 * Holds one leak reading, a timestamp and an average leak value, ordered by instant so samples
 * sort chronologically in sorted sets.
 */
package com.albenix.sleepstylezh.leakhistory;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

import org.joda.time.DateTime;

public class LeakSample implements Comparable<LeakSample>{

    public final DateTime timestamp;
    public final double aveLeak;

    public LeakSample(final DateTime timestamp, final double aveLeak) {
        this.timestamp = timestamp;
        this.aveLeak = aveLeak;
    }

    @Override
    public int compareTo(LeakSample other) {
        // Compares instants, not zones: 10:00 UTC and 11:00+01:00 compare equal, so a TreeSet
        // keeps only the first of them.
        return this.timestamp.toInstant().compareTo(other.timestamp.toInstant());
    }

    @Override
    public String toString() {
        final String toStr = "{\n" +
                "Timestamp: " + DateTimeFormats.isoUtcFormatter().print(timestamp) + ",\n" +
                "AveLeak: " + aveLeak + "\n" +
                "}";
        return toStr;
    }
}
