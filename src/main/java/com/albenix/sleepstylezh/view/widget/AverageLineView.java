/*
 * Overlay view that draws one dashed horizontal line for an average. setBand supplies the chart's
 * Transformer and the band's bottom and top values, setPercent the fraction; onDraw interpolates a
 * chart value between bottom and top and converts it to a pixel row with the Transformer. It
 * redraws only when a setter calls invalidate or something else invalidates it.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.Transformer;

/**
 * A dashed horizontal line across the chart at a given fraction of a band of the chart, measured from the band's bottom
 * (the average per night relative to the range of the metric that the band plots). The view lies over the chart, so
 * the chart's values map to its pixels.
 */
public class AverageLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always within 0 to 1 after setPercent: 1.4 is stored as 1 and -0.2 as 0, so the line never
     * leaves its band.
     */
    private double percent;
    private Transformer transformer;
    private float bandBottom;
    private float bandTop;

    public AverageLineView(Context context) {
        this(context, null);
    }

    public AverageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, e.g. 6 px on a screen with density 3; the dash pattern is 10 px on
        // and 6 px off.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    /** The chart's values at the bottom and the top of the band, and the chart's mapping of values to pixels. */
    public void setBand(Transformer transformer, float bottom, float top) {
        this.transformer = transformer;
        this.bandBottom = bottom;
        this.bandTop = top;
        invalidate();
    }

    public double getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setBand has been called there is no value-to-pixel mapping, so nothing is drawn.
        if (transformer == null) return;
        // With bottom 10, top 30 and percent 0.25 the value is 10 + 0.25 × 20 = 15; the x value is
        // a placeholder since only the y pixel is used.
        float[] point = {0f, (float) (bandBottom + percent * (bandTop - bandBottom))};
        transformer.pointValuesToPixel(point);
        float y = point[1];
        // The line spans the view's width inside its left and right padding at the converted y.
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
