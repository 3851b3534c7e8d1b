/*
 * Column names of the leakentry table, excluding the _id key.
 */
package com.albenix.sleepstylezh.database;

public final class LeakEntryContract {
    public static String[] COLUMNS = new String[] {
            "serialno",
            "timestamp",
            "leak"
    };
}
