/*
 * Loads the leak samples of one calendar day, interpreted in the given time zone.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public interface DayDataProvider {
    LeakSampleSet loadDay(LocalDate day, DateTimeZone zone);
}
