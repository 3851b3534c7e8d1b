/*
 * Immutable padding in four directions.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class ChartPadding {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    /**
     * The argument order is top, bottom, left, right, not Android's usual left, top, right,
     * bottom.
     */
    public ChartPadding(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public int getBottomPadding() {
        return bottom;
    }

    public int getTopPadding() {
        return top;
    }

    public int getRightPadding() {
        return right;
    }

    public int getLeftPadding() {
        return left;
    }
}
