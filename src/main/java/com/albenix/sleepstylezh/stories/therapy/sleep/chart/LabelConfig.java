/*
 * Immutable bundle of the settings the x-axis label renderer reads, exposed as public final
 * fields.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * What the x-axis label renderer needs: colours, the highlight box, the share of a column left as
 * gap, and the label row's height and top margin in pixels.
 */
public class LabelConfig {
    public final ChartColors colors;
    public final ChartBounds bounds;
    /**
     * Read as the share of a column left as gap.
     */
    public final float spacingRatio;
    public final int height;
    public final int top;

    public LabelConfig(ChartColors colors, ChartBounds bounds, float spacingRatio, int height, int top) {
        this.colors = colors;
        this.bounds = bounds;
        this.spacingRatio = spacingRatio;
        this.height = height;
        this.top = top;
    }
}
