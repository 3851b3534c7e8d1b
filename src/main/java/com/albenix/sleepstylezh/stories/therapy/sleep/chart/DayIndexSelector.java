/*
 * Day-view selector that works in offsets from seriesIndex rather than in looked-up dates.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class DayIndexSelector extends AbstractXIndexSelector {

    public DayIndexSelector(AnimatedSleepChart chart, ChartRendererConfig defaults) {
        super(chart, defaults);
    }

    @Override
    public void selectIndex(int xIndex) {
        // Returns before onDragged when xIndex - seriesIndex fails isInRange; otherwise it passes
        // the rounded touch value and that offset, e.g. xIndex 12 and seriesIndex 10 give 2.
        int targetIndex = Math.round(getValueAtTouch());
        float distance = xIndex - seriesIndex;
        if (!isInRange(distance)) {
            return;
        }
        onDragged(targetIndex, distance);
    }

    @Override
    public void hoverIndex(int xIndex) {
        float distance = xIndex - seriesIndex;
        if (!isInRange(distance)) {
            return;
        }
        selectAt(distance);
    }
}
