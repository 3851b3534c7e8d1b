/*
 * Builds one TherapySleepSummary for a period. The last day is pulled back if it has no entry, and
 * the PeriodResolver fixes the start and end. Every date in that inclusive range is then fed to
 * new extremes, totals and stats accumulators, whose results go into a new builder. The
 * accumulators and the builder come from providers on each call, so summarize keeps no state
 * between calls.
 */
package com.albenix.sleepstylezh.summary;

import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;
import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;

public class SummaryCalculator {

    private final PeriodResolver periodResolver;
    private final Provider<ExtremesAccumulator> extremesProvider;
    private final Provider<TotalsAccumulator> totalsProvider;
    private final Provider<SleepMetricAccumulator> statsProvider;
    private final Provider<TherapySleepSummaryBuilder> builderProvider;

    public SummaryCalculator(PeriodResolver periodResolver,
                             Provider<ExtremesAccumulator> extremesProvider,
                             Provider<TotalsAccumulator> totalsProvider,
                             Provider<SleepMetricAccumulator> statsProvider,
                             Provider<TherapySleepSummaryBuilder> builderProvider) {
        this.periodResolver = periodResolver;
        this.extremesProvider = extremesProvider;
        this.totalsProvider = totalsProvider;
        this.statsProvider = statsProvider;
        this.builderProvider = builderProvider;
    }

    public TherapySleepSummary summarize(Map<LocalDate, SleepSummary> daySummaries,
                                         LocalDate day,
                                         LocalDate last) {
        // The last day is left out while it has no summary.
        if (daySummaries.get(last) == null) {
            // Only one day is stepped back, even if the previous day also has no entry.
            last = last.minusDays(1);
        }
        Period period = periodResolver.resolve(day, last);
        LocalDate start = period.start;
        LocalDate end = period.end;

        // New accumulators for each call keep the counts of earlier summarize calls out of this
        // result.
        ExtremesAccumulator extremes = extremesProvider.get();
        TotalsAccumulator totals = totalsProvider.get();
        SleepMetricAccumulator stats = statsProvider.get();

        day = start;
        while (day.isBefore(end) || day.isEqual(end)) {
            // Dates absent from the map give null, and each accumulator still receives it;
            // TotalsAccumulator, DayStats and StreakStats return early on null.
            SleepSummary daySummary = daySummaries.get(day);
            extremes.accept(daySummary);
            totals.accept(daySummary);
            stats.accept(daySummary);
            day = day.plusDays(1);
        }

        // The totals passed here are sums over the period, not averages. Both times are midnight
        // UTC of the start and end dates.
        return builderProvider.get()
                .withDate(start)
                .withStartTime(start.toDateTimeAtStartOfDay(DateTimeZone.UTC))
                .withEndTime(end.toDateTimeAtStartOfDay(DateTimeZone.UTC))
                .withAverageLeak(totals.getTotalA())
                .withHumidity(totals.getTotalD())
                .withAveAhi(totals.getTotalB())
                .withTotalHours(totals.getTotalC())
                .withHighLeak(stats.isPrimaryMet())
                .withLowCompliedTime(stats.isSecondaryMet())
                .withMetrics(extremes.build())
                .withModeIndex(stats.getRecordCount())
                .withNightCount(stats.getDayCount())
                .build();
    }
}
