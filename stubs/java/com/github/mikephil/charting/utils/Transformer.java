// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Maps values (x-index, y value) to screen pixels: value to content pixels (x grows right from the axis
 * minimum, y grows up from the axis minimum), then the view port's scale and scroll, then the content offset.
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f, mYMin = 0f;
    private float mPxPerX = 1f, mPxPerY = 1f;
    private boolean mInverted = false;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mYMin = yChartMin;
        // A range of zero or less gives a scale of 0 here, which maps every value to the axis
        // minimum; MPAndroidChart divides and resets only an infinite result to 0, so a negative
        // range keeps a negative scale.
        mPxPerX = deltaX > 0 ? mViewPortHandler.contentWidth() / deltaX : 0f;
        mPxPerY = deltaY > 0 ? mViewPortHandler.contentHeight() / deltaY : 0f;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = (pts[i] - mXMin) * mPxPerX;
            float up = (pts[i + 1] - mYMin) * mPxPerY;
            pts[i + 1] = mInverted ? up : -up;
        }
        mViewPortHandler.touchToScreen(pts);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] += mViewPortHandler.offsetLeft();
            pts[i + 1] += mInverted ? mViewPortHandler.offsetTop() : mViewPortHandler.contentBottom();
        }
    }

    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] -= mViewPortHandler.offsetLeft();
            pixels[i + 1] -= mInverted ? mViewPortHandler.offsetTop() : mViewPortHandler.contentBottom();
        }
        mViewPortHandler.screenToTouch(pixels);
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mPxPerX == 0f ? mXMin : pixels[i] / mPxPerX + mXMin;
            float up = mInverted ? pixels[i + 1] : -pixels[i + 1];
            pixels[i + 1] = mPxPerY == 0f ? mYMin : up / mPxPerY + mYMin;
        }
    }

    public void pathValueToPixel(Path path) {
        float[] origin = {mXMin, mYMin};
        float[] unit = {mXMin + 1f, mYMin + 1f};
        pointValuesToPixel(origin);
        pointValuesToPixel(unit);
        float sx = unit[0] - origin[0];
        float sy = unit[1] - origin[1];
        Matrix m = new Matrix();
        m.setTranslate(-mXMin, -mYMin);
        m.postScale(sx, sy);
        m.postTranslate(origin[0], origin[1]);
        path.transform(m);
    }

    public PointD getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        pixelsToValue(pts);
        return new PointD(pts[0], pts[1]);
    }
}
