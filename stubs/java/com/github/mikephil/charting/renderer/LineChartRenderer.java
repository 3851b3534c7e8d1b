// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.CircleBuffer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line data set into a chart-sized bitmap (mBitmapCanvas), then the bitmap onto the canvas; cubic
 * sets go through drawCubic, others through drawLinear; circles are drawn as extras.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    protected CircleBuffer[] mCircleBuffers;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    /** One buffer of two floats per entry for each line data set. */
    @Override
    public void initBuffers() {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mCircleBuffers = new CircleBuffer[lineData.getDataSetCount()];
        for (int i = 0; i < mCircleBuffers.length; i++) {
            mCircleBuffers[i] = new CircleBuffer(lineData.getDataSets().get(i).getEntryCount() * 2);
        }
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (lineData == null || width <= 0 || height <= 0) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
        c.drawBitmap(mDrawBitmap, 0, 0, mRenderPaint);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        if (dataSet.isDrawCubicEnabled()) {
            drawCubic(c, dataSet);
        } else {
            drawLinear(c, dataSet);
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Plain: the stand-in draws cubic sets as straight segments. */
    protected void drawCubic(Canvas c, ILineDataSet dataSet) {
        // This never reaches drawCubicFill, so cubic sets get no fill here; MPAndroidChart draws a
        // Bezier path and fills it when the set's fill is enabled.
        drawLinear(c, dataSet);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        // Every entry from index 0 is drawn, ignoring mMinX..mMaxX, and nothing is filled;
        // MPAndroidChart draws only the visible entries and fills under the line when the set's
        // fill is enabled.
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        if (count < 2) return;
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getXIndex();
            pts[i * 2 + 1] = e.getVal() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i + 3 < pts.length; i += 2) {
            mBitmapCanvas.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
        }
    }

    /** Closes the curve (entries from..to) down to the axis minimum and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, int from, int to) {
        if (to - from <= 1) return;
        // Here the bottom is the axis minimum and the colour is the line colour at alpha 85;
        // MPAndroidChart takes the bottom from the set's fill formatter and uses the set's fill
        // colour and fill alpha.
        float bottom = mChart instanceof com.github.mikephil.charting.charts.BarLineChartBase
                ? ((com.github.mikephil.charting.charts.BarLineChartBase<?>) mChart).getAxis(dataSet.getAxisDependency()).mAxisMinimum
                : 0f;
        spline.lineTo(dataSet.getEntryForIndex(to - 1).getXIndex(), bottom);
        spline.lineTo(dataSet.getEntryForIndex(from).getXIndex(), bottom);
        spline.close();
        trans.pathValueToPixel(spline);
        Paint fill = new Paint(mRenderPaint);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(dataSet.getColor());
        fill.setAlpha(85);
        c.drawPath(spline, fill);
    }

    /** Plain circles on the visible points. */
    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        if (mCircleBuffers == null || mCircleBuffers.length != lineData.getDataSetCount()) initBuffers();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ILineDataSet set = lineData.getDataSets().get(i);
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            CircleBuffer buffer = mCircleBuffers[i];
            buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
            // Here the circles have no hole and cover all entries; MPAndroidChart feeds only the
            // visible entries and draws the hole when the set enables it.
            buffer.limitFrom(0);
            buffer.limitTo(set.getEntryCount());
            buffer.feed(set);
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(buffer.buffer);
            for (int j = 0; j + 1 < buffer.size(); j += 2) {
                if (!mViewPortHandler.isInBoundsX(buffer.buffer[j]) || !mViewPortHandler.isInBoundsY(buffer.buffer[j + 1])) continue;
                mRenderPaint.setColor(set.getCircleColor(j / 2));
                c.drawCircle(buffer.buffer[j], buffer.buffer[j + 1], set.getCircleRadius(), mRenderPaint);
            }
        }
    }

    /** This stand-in draws no line values. */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }
}
