/*
 * Static provider that builds the week chart config through PeriodFactory. It passes the shared
 * ChartState and Resources straight through, and a null result throws NullPointerException.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;

public final class WeekModuleFactory {

    public static WeekChartConfig proxyProvideWeekModule(
            PeriodFactory periodFactoryProvider,
            Resources resources,
            ChartState state,
            StrategyFactory strategyFactoryProvider) {
        WeekChartConfig config = periodFactoryProvider.createWeekModule(resources, state, strategyFactoryProvider);
        dagger.internal.Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
