package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed horizontal line across the chart at a given fraction of the view's height, measured from the bottom
 * (the average per night relative to the chart's scale).
 */
public class AverageLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double percent;

    public AverageLineView(Context context) {
        this(context, null);
    }

    public AverageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    public double getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = (float) (getHeight() - getPaddingBottom()
                - percent * (getHeight() - getPaddingTop() - getPaddingBottom()));
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
