/*
 * Reports whether the synced range already covers everything needed. A NEVER bound on either side
 * means it is not up to date; otherwise the synced start must be at or before the therapy start,
 * and the synced end at or after the latest session time.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.util.config.NeverTimes;
import com.albenix.sleepstylezh.i.settings.DateTimeComparisons;

import org.joda.time.DateTime;

public class RelayUpdateChecker {
    public boolean isUpToDate(DateTime alreadySyncedStart, DateTime alreadySyncedEnd, DateTime latestSessionTime, DateTime therapyStart) {
        if (alreadySyncedStart.isEqual(NeverTimes.NEVER)) return false;
        if (alreadySyncedEnd.isEqual(NeverTimes.NEVER)) return false;

        return DateTimeComparisons.isBeforeOrEqual(alreadySyncedStart, therapyStart) && DateTimeComparisons.isAfterOrEqual(alreadySyncedEnd, latestSessionTime);
    }
}
