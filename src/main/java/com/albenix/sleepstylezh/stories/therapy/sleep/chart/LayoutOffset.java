/*
 * Immutable per-band start positions readable under two names each.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Where each band starts, in pixels from the chart bottom: leak (Y), AHI (X) and hours (Z).
 */
public class LayoutOffset {
    private final float leak;
    private final float ahi;
    private final float hours;

    public LayoutOffset(float leak, float ahi, float hours, float band) {
        this.leak = leak;
        this.ahi = ahi;
        this.hours = hours;
    }

    /**
     * getY, getX and getZ return the same values as getLeak, getAhi and getHours, so either naming
     * can be used.
     */
    public float getY() {
        return leak;
    }

    public float getX() {
        return ahi;
    }

    public float getZ() {
        return hours;
    }

    public float getLeak() {
        return leak;
    }

    public float getAhi() {
        return ahi;
    }

    public float getHours() {
        return hours;
    }
}
