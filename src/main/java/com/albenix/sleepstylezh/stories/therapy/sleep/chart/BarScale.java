/*
 * Immutable triple of float band tops, stored as given and read through getters.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Top of each band in chart values: leak (the chart's maximum), AHI and hours. Days without data
 * are drawn as outlines up to these heights.
 */
public class BarScale {
    private final float max;
    private final float min;
    private final float hours;

    public BarScale(float max, float min, float hours) {
        this.max = max;
        this.min = min;
        this.hours = hours;
    }

    public float getMax() {
        return max;
    }

    /**
     * The second constructor argument, which the description above gives as the AHI band top, is
     * stored and read under the name min.
     */
    public float getMin() {
        return min;
    }

    public float getHours() {
        return hours;
    }
}
