/*
 * X-axis renderer with two changes. drawLabels walks every x index from mMinX to mMaxX, maps it to
 * a pixel position and draws the label there if it is in bounds, nudging the first and last labels
 * when first/last clipping avoidance is on. renderAxisLine draws the axis line on the top edge,
 * the bottom edge or both, dashed once setDashEffect has supplied an effect.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.renderer.XAxisRenderer;

public class XAxisDashRenderer extends XAxisRenderer {
    /**
     * Null until setDashEffect is called; renderAxisLine reads it on each draw.
     */
    DashPathEffect dashEffect;

    public XAxisDashRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas canvas, String label, int index, float x, float y, PointF anchor, float labelRotationAngleDegrees) {
        mXAxis.getValueFormatter().getXValue(label, index, mViewPortHandler);
        com.github.mikephil.charting.utils.Utils.drawText(canvas, label, x, y, mAxisLabelPaint, anchor, labelRotationAngleDegrees);
    }

    @Override
    protected void drawLabels(Canvas canvas, float y, PointF anchor) {
        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        // Reused for every index: slot 0 takes the x index and comes back as a pixel x; slot 1 is
        // not read.
        float[] position = new float[] { 0f, 0f };

        // Both ends are inclusive and no index is skipped, so every in-bounds value gets a label.
        for (int index = mMinX; index <= mMaxX; index++) {
            position[0] = index;

            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsX(position[0])) {
                // Axis values must be Strings, and mMaxX must stay below their count.
                String label = (String) mXAxis.getValues().get(index);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // Requires more than one value, so a lone label is handled as the first one
                    // instead.
                    boolean isLastEntry = (index == mXAxis.getValues().size() - 1 && mXAxis.getValues().size() > 1);
                    if (isLastEntry) {
                        // Shift the last label a bit further because of center alignment
                        float entryWidth = com.github.mikephil.charting.utils.Utils.calcTextWidth(mAxisLabelPaint, label);
                        // Example: a label 80 wide at x 300, with offsetRight 30 and chart width
                        // 340, is wider than 60 and would end at 380, so it moves to 260.
                        if (entryWidth > mViewPortHandler.offsetRight() * 2 &&
                                position[0] + entryWidth > mViewPortHandler.getChartWidth()) {
                            position[0] -= entryWidth / 2;
                        }
                    } else if (index==0) {
                        // Shift a bit more off the very center
                        float entryWidth = com.github.mikephil.charting.utils.Utils.calcTextWidth(mAxisLabelPaint, label);
                        position[0] += entryWidth / 2;
                    }
                }

                drawLabel(canvas, label, index, position[0], y, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas canvas) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;

        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // With no dash effect set, the paint keeps its current path effect.
        if (dashEffect != null) {
            mAxisLinePaint.setPathEffect(null);
            mAxisLinePaint.setPathEffect(dashEffect);
        }

        // BOTH_SIDED matches this check and the next one, so it draws lines at both the top and
        // the bottom.
        if (mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP || mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP_INSIDE || mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }

        if (mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM_INSIDE || mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    /**
     * The new effect is used from the next call to renderAxisLine onward.
     */
    public void setDashEffect(DashPathEffect dashEffect) {
        this.dashEffect = dashEffect;
    }
}
