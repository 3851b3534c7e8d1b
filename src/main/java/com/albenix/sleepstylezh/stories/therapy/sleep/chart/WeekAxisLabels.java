/*
 * Labels for the week view. Only indices where getWeekIndex returns 1 get a month label and a box
 * spanning seven units. All others return null and are skipped, and no header line or size span is
 * used.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class WeekAxisLabels extends AbstractChartRenderer {

    public WeekAxisLabels(ChartDataStore adapter, ChartState state) {
        super(adapter, state);
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public String getLabel(int groupIndex) {
        return isHighlighted(groupIndex) ? adapter.getMonthLabelAt(groupIndex) : null;
    }

    @Override
    public int[] getSpanRange() {
        return null;
    }

    @Override
    public int getGroupSize(int groupIndex) {
        return 7;
    }

    @Override
    public boolean isHighlighted(int groupIndex) {
        return adapter.getWeekIndex(groupIndex) == 1;
    }
}
