/*
 * Sums four values across the summaries passed to accept. Nulls and zeroed or blank summaries add
 * nothing, and the sums are read back through the package-private getters.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.BlankSleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

public class TotalsAccumulator {

    private double totalA;
    private double totalB;
    private double totalC;
    private double totalD;

    public void accept(SleepSummary daySummary) {
        if (daySummary == null) {
            return;
        }
        // Summaries of any other type are summed. The totals can therefore include records that
        // DayStats and StreakStats do not count as days.
        if (!(daySummary instanceof ZeroedSleepSummary || daySummary instanceof BlankSleepSummary)) {
            totalA += daySummary.getAverageLeak();
            totalB += daySummary.getAveAhi();
            totalC += daySummary.getTotalHours();
            totalD += daySummary.getHumidity();
        }
    }

    double getTotalB() {
        return totalB;
    }

    double getTotalD() {
        return totalD;
    }

    double getTotalA() {
        return totalA;
    }

    double getTotalC() {
        return totalC;
    }
}
