/*
 * Immutable triple of floats passed around as a style, with two shared presets.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Dash pattern of the leak and AHI lines: dash length, gap length and phase, as handed to
 * LineDataSet.enableDashedLine. NONE draws solid lines.
 */
public class ChartAxisStyle {
    /**
     * DEFAULT holds 2, 2 and 0 in constructor order; NONE holds all zeros. Both are shared
     * instances, and the final fields keep them from being changed.
     */
    public static final ChartAxisStyle DEFAULT = new ChartAxisStyle(2f, 2f, 0);
    public static final ChartAxisStyle NONE = new ChartAxisStyle(0, 0, 0);

    public final float circleRadius;
    public final float holeRadius;
    public final float holeOffset;

    public ChartAxisStyle(float circleRadius, float holeRadius, float holeOffset) {
        this.circleRadius = circleRadius;
        this.holeRadius = holeRadius;
        this.holeOffset = holeOffset;
    }
}
