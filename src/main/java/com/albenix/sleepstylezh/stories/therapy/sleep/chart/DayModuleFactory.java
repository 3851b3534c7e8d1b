/*
 * Static provider that builds the day chart config through PeriodFactory. A null result throws
 * NullPointerException with the given message, and the week and month providers follow the same
 * pattern.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;

public final class DayModuleFactory {

    public static DayChartConfig proxyProvideDayModule(
            PeriodFactory periodFactoryProvider,
            Resources resources,
            ChartState state,
            StrategyFactory strategyProvider) {
        DayChartConfig config = periodFactoryProvider.createDayModule(resources, state, strategyProvider);
        dagger.internal.Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
