/*
 * Tallies summaries like DayStats, but the primary flag also holds when three or more consecutive
 * standard days were high-leak. Only standard summaries reach updateStreak. Zeroed summaries
 * therefore count as records and as active without breaking or extending the streak.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

public class StreakStats implements SleepMetricAccumulator {
    private int maxStreak;
    private int currentStreak;
    private int dayCount;
    private int positiveCount;
    private int recordCount;
    private int activeCount;

    private void countIdle() {
        recordCount++;
        activeCount++;
    }

    private void countDay(SleepSummary daySummary) {
        dayCount++;
        recordCount++;
        updateStreak(daySummary);
        if (daySummary.isLowCompliedTime()) {
            activeCount++;
        }
    }

    /**
     * For example, the flags high, high, low, high, high, high push the streak to 2, reset it to
     * 0, then climb to 3, so maxStreak ends at 3.
     */
    private void updateStreak(SleepSummary daySummary) {
        if (daySummary.isHighLeak()) {
            positiveCount++;
            currentStreak++;
            maxStreak = Math.max(currentStreak, maxStreak);

        } else {
            maxStreak = Math.max(currentStreak, maxStreak);
            currentStreak = 0;
        }
    }

    @Override
    public boolean isPrimaryMet() {
        // With no standard days the ratio is 0/0, which is NaN in float arithmetic. NaN > 0.5f is
        // false and maxStreak is 0 in that case, so the result is false.
        float positiveRatio = (float) positiveCount / dayCount;
        return maxStreak >= 3 || positiveRatio > 0.5f;
    }

    @Override
    public int getRecordCount() {
        return recordCount;
    }

    @Override
    public boolean isSecondaryMet() {
        if (recordCount == 0) {
            return false;
        }
        return (float) activeCount / recordCount > 0.3f;
    }

    @Override
    public void accept(SleepSummary sleepSummary) {
        if (sleepSummary == null) {
            return;
        }
        if (sleepSummary instanceof StandardSleepSummary) {
            countDay(sleepSummary);
        }
        if (sleepSummary instanceof ZeroedSleepSummary) {
            countIdle();
        }
    }

    @Override
    public int getDayCount() {
        return dayCount;
    }
}
