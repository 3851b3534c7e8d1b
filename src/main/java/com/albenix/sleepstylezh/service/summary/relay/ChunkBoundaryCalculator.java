package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.util.config.NeverTimes;
import com.albenix.sleepstylezh.i.settings.DayBoundaries;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChunkBoundaryCalculator {

    /**
     * Returns DAY_END of the same zoned day when at or before NOON, and of the next day when after
     * it. E.g. 09:00 on day 5 gives day 5, and 15:00 gives day 6.
     */
    private DateTime endOfLogicalDay(DateTime rangeEnd, DateTimeZone dateTimeZone) {
        DateTime noon = rangeEnd.withZone(dateTimeZone).withTime(DayBoundaries.NOON);
        if (rangeEnd.isAfter(noon)) {
            return rangeEnd.withZone(dateTimeZone).plusDays(1).withTime(DayBoundaries.DAY_END);
        } else {
            return noon.withTime(DayBoundaries.DAY_END);
        }
    }

    /**
     * The returned time becomes the relay's rangeEnd in RelayRequestBuilder.
     */
    public DateTime resolveEnd(DateTime lastSessionTime, DateTime syncedStart, DateTime syncedEnd, DateTimeZone dateTimeZone) {
        boolean isEndNever = syncedEnd.isEqual(NeverTimes.NEVER);
        if (isEndNever) {
            if (lastSessionTime.getYear() == 1800) {
                // A session time in year 1800 falls back to one month ago
                return DateTime.now().minusMonths(1);
            } else {
                return lastSessionTime;
            }
        }

        // If the synced end is at or after the session time, end at the day boundary following the synced start
        if (syncedEnd.isEqual(lastSessionTime) || syncedEnd.isAfter(lastSessionTime)) {
            return endOfLogicalDay(syncedStart, dateTimeZone);
        }

        return lastSessionTime;
    }
}
