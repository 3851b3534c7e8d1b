/*
 * Month-view interaction: every column whose store month index equals that of the selected column
 * counts as selected. Highlighting is always allowed, filled entries are not drawn because
 * isEnabled is false, and any change in the rounded pixel x counts as a move.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class MonthStrategy extends AbstractChartGestureHandler {
    public MonthStrategy(ChartDataStore adapter, ChartState state, AxisLabelProvider helper, int paddingX) {
        super(state, adapter, helper, paddingX);
    }

    @Override
    public boolean isValidIndex(int index) {
        // Compares month groups rather than single indices; if indices 35 and 40 share month index
        // 1 and 40 is selected, 35 is selected too.
        return adapter.getMonthIndex(index) == adapter.getMonthIndex(state.selectedXIndex);
    }

    @Override
    public boolean isHighlightable() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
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
