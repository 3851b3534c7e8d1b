/*
 * Immutable holder of two ints and a float under the names seriesIndex, dataSetIndex and spacing,
 * readable as public final fields.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Settings of an index selector: the offset between a selected index and the centred one, the
 * delay in ms between animation steps, and the step size in x units.
 */
public class ChartRendererConfig {
    public final int seriesIndex;
    public final int dataSetIndex;
    public final float spacing;

    public ChartRendererConfig(int seriesIndex, int dataSetIndex, float spacing) {
        this.seriesIndex = seriesIndex;
        this.dataSetIndex = dataSetIndex;
        this.spacing = spacing;
    }
}
