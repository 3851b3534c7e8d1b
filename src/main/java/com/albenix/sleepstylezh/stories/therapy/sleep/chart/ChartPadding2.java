/*
 * Takes three float measurements in its constructor and has no fields or methods.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class ChartPadding2 {

    public ChartPadding2(float insetLeft, float labelWidth, float removedXPadding) {
        super();
    }

}
