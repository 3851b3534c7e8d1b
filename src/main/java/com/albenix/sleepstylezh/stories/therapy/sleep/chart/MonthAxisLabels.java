/*
 * Labels for the month view. Only indices where getDayOfWeek returns 1 get text and a box, each
 * spanning as many units as the entry's month has days. All other indices return null and are
 * skipped by the renderer, and no header line or size span is used.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

public class MonthAxisLabels extends AbstractChartRenderer {

    public MonthAxisLabels(ChartDataStore adapter, ChartState state) {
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
        return isHighlighted(groupIndex) ? adapter.getMonthLabel(groupIndex) : null;
    }

    @Override
    public int[] getSpanRange() {
        return null;
    }

    /**
     * Reads the entry's date and returns the length of its month, e.g. 30 for any date in April;
     * getEntry must return an entry for the index.
     */
    private int daysInMonth(int groupIndex) {

        LocalDate localDate = adapter.getEntry(groupIndex).getDate();
        return localDate
                        .dayOfMonth()
                        .withMaximumValue()
                        .getDayOfMonth();
    }

    @Override
    public int getGroupSize(int groupIndex) {
        return daysInMonth(groupIndex);
    }

    @Override
    public boolean isHighlighted(int groupIndex) {
        return adapter.getDayOfWeek(groupIndex) == 1;
    }
}
