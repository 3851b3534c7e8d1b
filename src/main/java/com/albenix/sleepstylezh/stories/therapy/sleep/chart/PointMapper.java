/*
 * Converts the viewport's content-center pixel to chart values. Both static fields start at 0 and
 * are shared by every instance.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class PointMapper {
    static int resultIndex;
    static float defaultY;

    public PointMapper() {
    }

    public float transformX(com.github.mikephil.charting.utils.ViewPortHandler transformer, com.github.mikephil.charting.utils.Transformer trans) {
        float[] result = {transformer.getContentCenter().x, defaultY};
        trans.pixelsToValue(result);
        // resultIndex 0 returns the x value and 1 returns the y value.
        return result[resultIndex];
    }
}
