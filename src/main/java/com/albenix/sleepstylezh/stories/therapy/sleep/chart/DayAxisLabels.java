/*
 * Labels for the day view: each x index is its own one-unit group labeled by the adapter's day
 * label. There is one header line, whose first two characters are drawn at the renderer's label
 * size, so each label needs at least two characters.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class DayAxisLabels extends AbstractChartRenderer {

    public DayAxisLabels(ChartDataStore adapter, ChartState state) {
        super(adapter, state);
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public String getLabel(int groupIndex) {
        return adapter.getDayLabel(groupIndex);
    }

    @Override
    public int[] getSpanRange() {
        return new int[]{0, 2};
    }

    @Override
    public int getGroupSize(int groupIndex) {
        return 1;
    }

    @Override
    public boolean isHighlighted(int groupIndex) {
        // Boxed only for the selected index, and only while highlighting is enabled in the shared
        // ChartState.
        return groupIndex == state.selectedXIndex && state.highlightEnabled;
    }
}
