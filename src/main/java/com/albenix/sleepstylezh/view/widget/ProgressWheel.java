/*
 * Draws a stroked ring inside the padding and, while spinning, a quarter-circle arc that moves
 * forward each frame. startSpinning and stopSpinning only change state and request a redraw.
 * onDraw itself advances the angle and schedules the next frame, so the animation runs only while
 * spinning stays true and the view keeps being drawn. The typeface is only stored here for other
 * code to read.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round link button: a ring that shows a spinning arc while a search or link is in progress.
 */
public class ProgressWheel extends View {

    /**
     * Delay before the next animation frame. At 6 degrees per frame a full turn takes 60 frames,
     * about 960 ms.
     */
    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 6;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private float angle;
    private Typeface typeface;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 4 dp converted to pixels, so the ring has the same physical
        // thickness at any screen density.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.rgb(0x00, 0x66, 0xA1));
        setClickable(true);
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        // Resetting the angle makes the next spin start again from the top.
        angle = 0;
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** The typeface of the wheel's caption (the text view laid over it reads it); null keeps the default. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge. Insetting the bounds by the stroke width keeps
        // it from being clipped at the view's edges.
        float inset = rimPaint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, rimPaint);
        if (spinning) {
            // Canvas angles start at three o'clock, so the -90 offset puts angle 0 at the top. The
            // arc spans 90 degrees clockwise from there.
            canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
            // The modulo keeps the angle in the range 0 to 354. For example, 354 + 6 wraps to 0.
            angle = (angle + DEGREES_PER_FRAME) % 360;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
