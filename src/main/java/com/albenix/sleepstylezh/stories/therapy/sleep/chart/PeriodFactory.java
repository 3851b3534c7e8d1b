/*
 * Creates the chart config for each period and wraps it in a ChartSourceConfig tagged DAY, WEEK or
 * MONTH, the same keys PeriodRegistry stores them under. Each source pairs its config with a date
 * adjuster and a deep-link URI from DeepLinks. Week and month also get a SummaryCalculator, while
 * day does not. The static provider classes call these package-private methods and null-check
 * their results.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;

import com.albenix.sleepstylezh.summary.SummaryCalculator;
import com.albenix.sleepstylezh.util.config.DeepLinks;

public class PeriodFactory {

    DayChartConfig createDayModule(Resources resources,
                                   ChartState state,
                                   StrategyFactory strategies) {
        return new DayChartConfig(resources, state, strategies);
    }

    WeekChartConfig createWeekModule(Resources resources,
                                     ChartState state,
                                     StrategyFactory strategies) {
        return new WeekChartConfig(resources, state, strategies);
    }

    MonthChartConfig createMonthModule(Resources resources,
                                       ChartState state,
                                       StrategyFactory strategies) {
        return new MonthChartConfig(resources, state, strategies);
    }

    /**
     * Uses the four-argument ChartSourceConfig constructor, the only one of the three sources
     * built without a summary calculator.
     */
    ChartSourceConfig createDayPeriod(DayChartConfig module,
                                      IdentityDateAdjuster adjuster) {
        return new ChartSourceConfig("DAY",
                module,
                adjuster,
                DeepLinks.dayDetailUri);
    }

    ChartSourceConfig createWeekPeriod(WeekChartConfig module,
                                       SummaryCalculator summaryCalculator,
                                       StartOfWeekAdjuster start) {
        // The tag must match the key PeriodRegistry uses for this period.
        return new ChartSourceConfig("WEEK",
                module,
                start,
                DeepLinks.weekDetailUri,
                summaryCalculator);
    }

    ChartSourceConfig createMonthPeriod(MonthChartConfig module,
                                        SummaryCalculator summaryCalculator,
                                        LastDayOfMonthAdjuster adjuster) {
        return new ChartSourceConfig("MONTH",
                module,
                adjuster,
                DeepLinks.monthDetailUri,
                summaryCalculator);
    }
}
