/*
 * Immutable per-band scale factors readable under two names each.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Pixels per unit of each band: leak (Y), AHI (X) and hours (Z).
 */
public class LayoutScale {
    private final float leak;
    private final float ahi;
    private final float hours;

    public LayoutScale(float leak, float ahi, float hours) {
        this.leak = leak;
        this.ahi = ahi;
        this.hours = hours;
    }

    /**
     * getY, getX and getZ are aliases of getLeak, getAhi and getHours and always agree with them.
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
