package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.BlankSleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.TherapyMetrics;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

/**
 * Tracks per-metric max and min over standard-type days; zeroed and blank summaries are skipped.
 */
public class ExtremesAccumulator {
    double maxFirst, maxSecond, maxThird, maxFourth;
    double minFirst, minSecond, minThird, minFourth;

    // Zero means no minimum has been recorded yet.
    private double minNonZero(double accumulated, double value) {
        if (accumulated == 0) {
            return value;
        } else {
            return Math.min(accumulated, value);
        }
    }

    public void accept(SleepSummary daySummary) {
        if (daySummary == null) {
            return;
        }
        if (!(daySummary instanceof BlankSleepSummary || daySummary instanceof ZeroedSleepSummary)) {
            maxFirst = Math.max(maxFirst, daySummary.getAverageLeak());
            maxSecond = Math.max(maxSecond, daySummary.getAveAhi());
            maxThird = Math.max(maxThird, daySummary.getTotalHours());
            maxFourth = Math.max(maxFourth, daySummary.getHumidity());

            this.minFirst = minNonZero(minFirst, daySummary.getAverageLeak());
            this.minSecond = minNonZero(minSecond, daySummary.getAveAhi());
            // Minimums start at zero, so the first value seen becomes the minimum. A zero that
            // arrives later is replaced by the next non-zero value.
            this.minThird = minNonZero(minThird, daySummary.getTotalHours());
            this.minFourth = minNonZero(minFourth, daySummary.getHumidity());
        }
    }

    /**
     * Arguments go in (max, min) pairs: total hours, leak, AHI, humidity. TherapyMetrics'
     * parameter order decides which pair is which.
     */
    public TherapyMetrics build() {
        return new TherapyMetrics(
                maxThird, minThird,
                maxFirst, minFirst,
                maxSecond, minSecond,
                maxFourth, minFourth);
    }
}
