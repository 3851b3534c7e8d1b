package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.util.config.NeverTimes;

import org.joda.time.DateTime;

public class StartTimeResolver {
    /**
     * With no synced start, or one later than therapyStart, start at therapyStart; otherwise
     * continue from syncedEnd, skipping what is already synced.
     */
    public DateTime pickStart(DateTime therapyStart, DateTime syncedStart, DateTime syncedEnd) {
        if (syncedStart.isEqual(NeverTimes.NEVER)) {
            if (therapyStart.getYear() == 1800) {
                // A therapy start in year 1800 falls back to one month ago
                return DateTime.now().minusMonths(1);
            } else {
                return therapyStart;
            }
        }

        if (syncedStart.isAfter(therapyStart)) {
            if (therapyStart.getYear() == 1800) {
                // A therapy start in year 1800 falls back to one month ago
                return DateTime.now().minusMonths(1);
            } else {
                return therapyStart;
            }
        }

        return syncedEnd;
    }

}
