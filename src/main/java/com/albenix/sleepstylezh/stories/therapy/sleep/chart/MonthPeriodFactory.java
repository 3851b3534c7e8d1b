/*
 * Static provider for the MONTH ChartSourceConfig. Through PeriodFactory it combines the month
 * config, a SummaryCalculator and the last-day-of-month adjuster, and a null result throws
 * NullPointerException.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.summary.SummaryCalculator;

public final class MonthPeriodFactory {

    public static ChartSourceConfig proxyProvideMonthPeriod(
            PeriodFactory factoryProvider,
            MonthChartConfig moduleProvider,
            SummaryCalculator summaryProvider,
            LastDayOfMonthAdjuster adjusterProvider) {
        ChartSourceConfig period = factoryProvider.createMonthPeriod(moduleProvider, summaryProvider, adjusterProvider);
        dagger.internal.Preconditions.checkNotNull(period, "Cannot return null from a non-@Nullable @Provides method");
        return period;
    }
}
