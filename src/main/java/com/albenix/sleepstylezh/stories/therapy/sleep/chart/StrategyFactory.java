/*
 * Creates the interaction strategy for each chart period, pairing it with an AxisLabelProvider of
 * the same period built on the same store and ChartState. Day strategies get a paddingX of 2, week
 * and month ones -2.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class StrategyFactory {
    private AxisLabelProvider newDayHelper(ChartDataStore adapter, ChartState state) {
        return new DayAxisLabels(adapter, state);
    }

    private AxisLabelProvider newMonthHelper(ChartDataStore adapter, ChartState state) {
        return new MonthAxisLabels(adapter, state);
    }

    private AxisLabelProvider newWeekHelper(ChartDataStore adapter, ChartState state) {
        return new WeekAxisLabels(adapter, state);
    }

    public ChartInteraction createDayStrategy(ChartDataStore adapter, ChartState state) {
        AxisLabelProvider helper = newDayHelper(adapter, state);
        // Helper and strategy receive the same adapter and state, so labels and selection read one
        // store.
        return new DayStrategy(adapter, state, helper, 2);
    }

    public ChartInteraction createMonthStrategy(ChartDataStore adapter, ChartState state) {
        AxisLabelProvider helper = newMonthHelper(adapter, state);
        return new MonthStrategy(adapter, state, helper, -2);
    }

    public ChartInteraction createWeekStrategy(ChartDataStore adapter, ChartState state) {
        AxisLabelProvider helper = newWeekHelper(adapter, state);
        return new WeekStrategy(adapter, state, helper, -2);
    }
}
