/*
 * Static provider for the WEEK ChartSourceConfig. Through PeriodFactory it combines the week
 * config, a SummaryCalculator and the start-of-week adjuster, and a null result throws
 * NullPointerException.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.summary.SummaryCalculator;

public final class WeekPeriodFactory {

    public static ChartSourceConfig proxyProvideWeekPeriod(
            PeriodFactory periodFactoryProvider,
            WeekChartConfig moduleProvider,
            SummaryCalculator summaryProvider,
            StartOfWeekAdjuster adjusterProvider) {
        ChartSourceConfig period = periodFactoryProvider.createWeekPeriod(moduleProvider, summaryProvider, adjusterProvider);
        dagger.internal.Preconditions.checkNotNull(period, "Cannot return null from a non-@Nullable @Provides method");
        return period;
    }
}
