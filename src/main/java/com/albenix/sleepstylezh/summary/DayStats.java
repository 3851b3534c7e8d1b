/*
 * Tallies the summaries passed to accept and answers two threshold questions. The first asks
 * whether more than half of the standard days were high-leak. The second asks whether more than
 * 30% of counted records were low-complied or zeroed. Counts only grow, so each aggregation needs
 * its own instance.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

public class DayStats implements SleepMetricAccumulator {
    private int recordCount;
    private int dayCount;
    private int positiveCount;
    private int activeCount;

    /**
     * Zeroed summaries count as records and also as active ones, which raises the secondary ratio.
     */
    private void countIdle() {
        recordCount++;
        activeCount++;
    }

    private void countDay(SleepSummary daySummary) {
        dayCount++;
        recordCount++;
        if (daySummary.isHighLeak()) {
            positiveCount++;
        }
        if (daySummary.isLowCompliedTime()) {
            activeCount++;
        }
    }

    @Override
    public boolean isPrimaryMet() {
        if (dayCount == 0) {
            return false;
        }
        // For example, 3 high-leak days out of 5 gives 0.6, so the result is true; exactly half,
        // such as 2 out of 4, gives false.
        return (float) positiveCount / dayCount > 0.5f;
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
    public void accept(SleepSummary daySummary) {
        // Nulls, which stand for missing map entries, and summary types other than these two
        // change no count.
        if (daySummary == null) {
            return;
        }
        if (daySummary instanceof StandardSleepSummary) {
            countDay(daySummary);
        }
        if (daySummary instanceof ZeroedSleepSummary) {
            countIdle();
        }
    }

    @Override
    public int getDayCount() {
        return dayCount;
    }
}
