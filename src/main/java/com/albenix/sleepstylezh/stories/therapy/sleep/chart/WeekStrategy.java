/*
 * Week-view interaction: every column with the same getMonthOfYear value as the selected column
 * counts as selected, highlighting is always allowed, bars skip the renderer's right-edge check,
 * and any change in the rounded pixel x counts as a move.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class WeekStrategy extends AbstractChartGestureHandler {
    public WeekStrategy(ChartDataStore adapter, ChartState state, AxisLabelProvider helper, int paddingX) {
        super(state, adapter, helper, paddingX);
    }

    @Override
    public boolean isValidIndex(int index) {
        return adapter.getMonthOfYear(index) == adapter.getMonthOfYear(state.selectedXIndex);
    }

    @Override
    public boolean isHighlightable() {
        return true;
    }

    @Override
    public boolean isDragging() {
        return false;
    }

    @Override
    public boolean isInRange(int savedMidX, int pixelIndex) {
        return savedMidX != pixelIndex;
    }
}
