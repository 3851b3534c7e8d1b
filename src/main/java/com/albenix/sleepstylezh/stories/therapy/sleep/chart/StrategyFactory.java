package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Builds each period's interaction together with its matching helper.
 */
public class StrategyFactory {
    private StrategyHelper newDayHelper(ChartDataStore adapter, ChartState state) {
        return new DayHelper(adapter, state);
    }

    private StrategyHelper newMonthHelper(ChartDataStore adapter, ChartState state) {
        return new MonthHelper(adapter, state);
    }

    private StrategyHelper newWeekHelper(ChartDataStore adapter, ChartState state) {
        return new WeekHelper(adapter, state);
    }

    public ChartInteraction createDayStrategy(ChartDataStore adapter, ChartState state) {
        StrategyHelper helper = newDayHelper(adapter, state);
        // Day passes a paddingX of 2, while week and month pass -2.
        return new DayStrategy(adapter, state, helper, 2);
    }

    public ChartInteraction createMonthStrategy(ChartDataStore adapter, ChartState state) {
        StrategyHelper helper = newMonthHelper(adapter, state);
        return new MonthStrategy(adapter, state, helper, -2);
    }

    public ChartInteraction createWeekStrategy(ChartDataStore adapter, ChartState state) {
        StrategyHelper helper = newWeekHelper(adapter, state);
        return new WeekStrategy(adapter, state, helper, -2);
    }
}
