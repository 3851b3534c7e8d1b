package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Static wrapper around PeriodFactory.createDayPeriod; each call builds a new ChartSourceConfig.
 */
public final class DayPeriodFactory implements f.a.a_2 {

    public static ChartSourceConfig provideDayPeriod(
            PeriodFactory periodFactoryProvider,
            DayChartConfig dayModuleProvider,
            IdentityDateAdjuster identityDateAdjuster) {
        ChartSourceConfig period = periodFactoryProvider.createDayPeriod(dayModuleProvider, identityDateAdjuster);
        d.b.b_2.b(period, "Cannot return null from a non-@Nullable @Provides method");
        return period;
    }
}
