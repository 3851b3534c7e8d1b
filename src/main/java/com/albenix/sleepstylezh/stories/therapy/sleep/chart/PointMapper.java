package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class PointMapper {
    static int resultIndex;
    static float defaultY;

    public PointMapper() {
    }

    /**
     * resultIndex must be 0 or 1, or the array read throws.
     */
    public float transformX(c.b.a.a.k.h_2 transformer, c.b.a.a.k.e_2 trans) {
        float[] result = {transformer.l().x, defaultY};
        trans.k(result);
        return result[resultIndex];
    }
}
