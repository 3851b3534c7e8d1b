/*
 * Static provider for the DAY ChartSourceConfig, delegating to PeriodFactory and rejecting a null
 * result with NullPointerException.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public final class DayPeriodFactory {

    public static ChartSourceConfig provideDayPeriod(
            PeriodFactory periodFactoryProvider,
            DayChartConfig dayModuleProvider,
            IdentityDateAdjuster identityDateAdjuster) {
        // The day period pairs the config with the identity date adjuster and no summary
        // calculator.
        ChartSourceConfig period = periodFactoryProvider.createDayPeriod(dayModuleProvider, identityDateAdjuster);
        dagger.internal.Preconditions.checkNotNull(period, "Cannot return null from a non-@Nullable @Provides method");
        return period;
    }
}
