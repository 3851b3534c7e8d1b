/*
 * Reduces a date-sorted map of day summaries to per-day averages of totalA, totalB and totalC. A
 * new TotalsAccumulator supplies the sums, and a SleepMetricAccumulator is used only for its day
 * count.
 */
package com.albenix.sleepstylezh.summary;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.TrendResult;

public class TrendCalculator {

    Provider<TotalsAccumulator> totalsProvider;
    Provider<SleepMetricAccumulator> statsProvider;

    public TrendCalculator(Provider<TotalsAccumulator> totalsProvider,
                           Provider<SleepMetricAccumulator> statsProvider) {
        this.totalsProvider = totalsProvider;
        this.statsProvider = statsProvider;
    }

    public TrendResult calculate(SortedMap<LocalDate, SleepSummary> statsMap) {
        TotalsAccumulator totals = totalsProvider.get();
        SleepMetricAccumulator stats = statsProvider.get();
        // Both accumulators ignore null values. Iteration follows the map's key order, which
        // affects the streak but not the sums or the day count.
        for (SleepSummary daySummary : statsMap.values()) {
            totals.accept(daySummary);
            stats.accept(daySummary);
        }

        final double totalA;
        final double totalB;
        final double totalC;

        // Averages per counted day.
        if (stats.getDayCount() > 0) {
            // For example, two standard days with totalA 3.0 and 5.0 give 8.0 / 2 = 4.0. totalD is
            // summed but never read here.
            totalA = totals.getTotalA() / (float) stats.getDayCount();
            totalB = totals.getTotalB() / (float) stats.getDayCount();
            totalC = totals.getTotalC() / (float) stats.getDayCount();
        } else {
            // Zero counted days give 0 instead of dividing by zero.
            totalA = totalB = totalC = 0d;
        }

        return new TrendResult(totalA, totalB, totalC);
    }
}
