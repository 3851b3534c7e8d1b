/*
 * Sentinel instant, 1800-01-01 01:01 UTC, used to mark a time that never occurred.
 */
package com.albenix.sleepstylezh.util.config;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class NeverTimes {
    public static final DateTime NEVER = new DateTime(1800, 1, 1, 1, 1, DateTimeZone.UTC);
}
