/*
 * Per-index label text, sizing and highlight state that AxisLabelRenderer reads while drawing
 * x-axis labels.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public interface AxisLabelProvider {
    int getGroupCount();
    int getHeaderCount();
    String getLabel(int groupIndex);
    int[] getSpanRange();
    int getGroupSize(int groupIndex);
    boolean isHighlighted(int groupIndex);
}
