/*
 * Immutable triple of per-band largest values.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Largest value shown per band: Y leak, X AHI, Z hours.
 */
public class LayoutInsets {
    private final float y;
    private final float x;
    private final float z;

    /**
     * The constructor takes y first, then x, then z, while the getters are listed x first; the
     * arguments must follow the constructor order.
     */
    public LayoutInsets(float y, float x, float z) {
        this.y = y;
        this.x = x;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
