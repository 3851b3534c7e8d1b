// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.utils;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's size, its content rectangle (the chart minus the offsets) and the user's zoom and scroll
 * (scale and translation applied to content pixels), kept inside the data by limitTransAndScale.
 */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f, mMaxScaleY = Float.MAX_VALUE;
    private float mScaleX = 1f, mScaleY = 1f;
    private float mTransX = 0f, mTransY = 0f;
    /** How far (px) a drag may pull the content past its left and right ends. */
    private float mTransOffsetX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    public boolean hasChartDimens() {
        return mChartHeight > 0 && mChartWidth > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limitTransAndScale();
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public PointF getContentCenter() {
        return new PointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(minScaleX, 1f);
        mMaxScaleX = Math.max(maxScaleX, mMinScaleX);
        limitTransAndScale();
    }

    public void setMinimumScaleY(float scale) {
        mMinScaleY = Math.max(scale, 1f);
        limitTransAndScale();
    }

    public void setMaximumScaleY(float scale) {
        mMaxScaleY = Math.max(scale, 1f);
        limitTransAndScale();
    }

    public void setDragOffsetX(float offset) {
        // The offset is stored as given, in pixels; MPAndroidChart converts it from dp with
        // Utils.convertDpToPixel.
        mTransOffsetX = offset;
    }

    /** Content pixels to screen pixels: content x times the scale plus the translation, from the content's corner. */
    public void touchToScreen(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pts[i] * mScaleX + mTransX;
            pts[i + 1] = pts[i + 1] * mScaleY + mTransY;
        }
    }

    public void screenToTouch(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = (pts[i] - mTransX) / mScaleX;
            pts[i + 1] = (pts[i + 1] - mTransY) / mScaleY;
        }
    }

    /** Scrolls by the given pixels and redraws the view. */
    public void translate(float dx, float dy, View view) {
        mTransX += dx;
        mTransY += dy;
        refresh(view);
    }

    /** Scrolls so that the given screen point lands on the content's top left corner. */
    public void centerViewPort(float[] transformedPts, View view) {
        mTransX -= transformedPts[0] - offsetLeft();
        mTransY -= transformedPts[1] - offsetTop();
        refresh(view);
    }

    private void refresh(View view) {
        limitTransAndScale();
        if (view != null) view.invalidate();
    }

    /** Keeps the scale within its limits and the scroll within the data (plus the drag offset). */
    public void limitTransAndScale() {
        mScaleX = Math.min(Math.max(mMinScaleX, mScaleX), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, mScaleY), mMaxScaleY);
        float maxTransX = -contentWidth() * (mScaleX - 1f);
        mTransX = Math.min(Math.max(mTransX, maxTransX - mTransOffsetX), mTransOffsetX);
        float maxTransY = contentHeight() * (mScaleY - 1f);
        mTransY = Math.max(Math.min(mTransY, maxTransY), 0f);
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        // This stub allows 1 px of slack past the top and bottom edges; MPAndroidChart's top and
        // bottom checks allow none.
        return mContentRect.top <= y + 1f && mContentRect.bottom >= y - 1f;
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1f;
    }
}
