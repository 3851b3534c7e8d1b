/*
 * Constructs every object in this package's wiring. That covers the period resolvers, the
 * suppliers that hand out a new accumulator or builder per get(), and the two calculators that use
 * those suppliers. The accumulator suppliers must create new instances on each call, because
 * accumulators only ever add to their counts. Sharing one accumulator across summarize or
 * calculate calls would mix results.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.AlternateTherapySleepSummaryBuilder;
import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;
import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilderImpl;

public class SummaryModule {

    /**
     * Trend results do not depend on which stats supplier is passed, because TrendCalculator reads
     * only getDayCount and DayStats and StreakStats count days the same way.
     */
    TrendCalculator createTrendCalculator(
            Provider<TotalsAccumulator> totalsProvider,
            Provider<SleepMetricAccumulator> statsProvider) {
        return new TrendCalculator(totalsProvider, statsProvider);
    }

    /**
     * Stats variant whose primary flag needs a plain majority of high-leak days.
     */
    Provider<SleepMetricAccumulator> provideDayStatsProvider() {
        return new Provider<SleepMetricAccumulator>() {
            @Override
            public SleepMetricAccumulator get() {
                return new DayStats();
            }
        };
    }

    /**
     * Builds the same SummaryCalculator as provideSummaryCalculator; the two differ only in which
     * factory calls them.
     */
    SummaryCalculator createSummaryCalculator(
            PeriodResolver periodResolver,
            Provider<ExtremesAccumulator> extremesProvider,
            Provider<TotalsAccumulator> totalsProvider,
            Provider<SleepMetricAccumulator> statsProvider,
            Provider<TherapySleepSummaryBuilder> builderProvider) {
        return new SummaryCalculator(periodResolver, extremesProvider, totalsProvider,
                statsProvider, builderProvider);
    }

    /**
     * This supplier yields TherapySleepSummaryBuilderImpl, while provideDefaultBuilderProvider
     * yields AlternateTherapySleepSummaryBuilder. Which one a calculator receives depends on the
     * factory wired in.
     */
    Provider<TherapySleepSummaryBuilder> provideBuilderProvider() {
        return new Provider<TherapySleepSummaryBuilder>() {
            @Override
            public TherapySleepSummaryBuilder get() {
                return new TherapySleepSummaryBuilderImpl();
            }
        };
    }

    /**
     * The resolvers have no fields, so any single instance can serve every call.
     */
    PeriodResolver provideMonthResolver() {
        return new MonthPeriodResolver();
    }

    Provider<ExtremesAccumulator> provideExtremesProvider() {
        return new Provider<ExtremesAccumulator>() {
            @Override
            public ExtremesAccumulator get() {
                return new ExtremesAccumulator();
            }
        };
    }

    Provider<TotalsAccumulator> provideTotalsProvider() {
        return new Provider<TotalsAccumulator>() {
            @Override
            public TotalsAccumulator get() {
                return new TotalsAccumulator();
            }
        };
    }

    /**
     * Stats variant that also treats a run of three high-leak days as meeting the primary flag.
     */
    Provider<SleepMetricAccumulator> provideStreakStatsProvider() {
        return new Provider<SleepMetricAccumulator>() {
            @Override
            public SleepMetricAccumulator get() {
                return new StreakStats();
            }
        };
    }

    SummaryCalculator provideSummaryCalculator(
            PeriodResolver periodResolver,
            Provider<ExtremesAccumulator> extremesProvider,
            Provider<TotalsAccumulator> totalsProvider,
            Provider<SleepMetricAccumulator> statsProvider,
            Provider<TherapySleepSummaryBuilder> builderProvider) {
        return new SummaryCalculator(periodResolver, extremesProvider, totalsProvider,
                statsProvider, builderProvider);
    }

    Provider<TherapySleepSummaryBuilder> provideDefaultBuilderProvider() {
        return new Provider<TherapySleepSummaryBuilder>() {
            @Override
            public TherapySleepSummaryBuilder get() {
                return new AlternateTherapySleepSummaryBuilder();
            }
        };
    }

    PeriodResolver provideWeekResolver() {
        return new WeekPeriodResolver();
    }
}
