/*
 * Immutable set of values that describe the highlight box around x-axis labels: a paint, a corner
 * radius and four per-side extents.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Paint;

/**
 * The rounded box drawn around highlighted x-axis labels: its paint, corner radius and how far it
 * reaches past the label on each side.
 */
public class ChartBounds {
    /**
     * The Paint reference is stored as given, so later changes made to that Paint object by the
     * caller show up wherever this ChartBounds is used.
     */
    private final Paint paint;
    private final float radius;
    /**
     * The four extents are kept separately so the box can reach a different distance past the
     * label on each side.
     */
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public ChartBounds(Paint paint, float radius, float left, float top, float right, float bottom) {
        this.paint = paint;
        this.radius = radius;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRadius() {
        return radius;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
