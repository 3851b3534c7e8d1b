/*
 * Day-view interaction: only the column at selectedXIndex counts as selected, highlighting follows
 * the highlightEnabled flag the renderer writes, and isDragging makes the renderer also require a
 * bar's right edge to be in view.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class DayStrategy extends AbstractChartGestureHandler {
    public DayStrategy(ChartDataStore adapter, ChartState state, AxisLabelProvider helper, int paddingX) {
        super(state, adapter, helper, paddingX);
    }

    @Override
    public boolean isHighlightable() {
        return this.state.highlightEnabled;
    }

    @Override
    public boolean isValidIndex(int index) {
        return index == this.state.selectedXIndex;
    }

    @Override
    public boolean isDragging() {
        return true;
    }

    @Override
    public boolean isInRange(int savedMidX, int pixelIndex) {
        // A savedMidX of -1 means nothing was saved yet and always counts as a move; otherwise 240
        // against 240 gives false and 240 against 241 gives true.
        if(savedMidX == -1) return true;
        else return savedMidX != pixelIndex;
    }
}
