/*
 * Draws a translucent black layer over its whole area and leaves a rectangular gap over the
 * current bounds of a target view. setTargetView stores the target and requests a redraw. onDraw
 * works out the gap again from both views' window positions on every pass. The gap therefore
 * follows the target only as long as something keeps invalidating this view.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dimmed overlay with a clear window over a target view (the tutorial's spotlight on a part of the screen).
 */
public class FocusView extends View {

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch buffer for getLocationInWindow. It is filled first for the target and then for this
     * view, so onDraw allocates no array.
     */
    private final int[] location = new int[2];
    private final RectF hole = new RectF();
    private View targetView;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(0xB0, 0, 0, 0));
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        invalidate();
    }

    public View getTargetView() {
        return targetView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Even-odd filling leaves unpainted the area covered by both the full-view rectangle and
        // the hole rectangle, and that is what cuts the window. With the default winding fill, the
        // hole would be dimmed too.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A target that has not been laid out yet (width 0) gets no hole, so the whole view stays
        // dimmed.
        if (targetView != null && targetView.getWidth() > 0) {
            targetView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            getLocationInWindow(location);
            // Subtracting this view's own window position turns the target's window coordinates
            // into canvas coordinates. For example, a target at (100, 300) under an overlay at (0,
            // 80) gives a hole starting at (100, 220).
            left -= location[0];
            top -= location[1];
            hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
            path.addRect(hole, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
    }
}
