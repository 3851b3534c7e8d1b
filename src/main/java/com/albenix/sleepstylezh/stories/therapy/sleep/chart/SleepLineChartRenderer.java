/*
 * Draws sleep line charts with MPAndroidChart, replacing the circle and cubic-line passes. Each
 * entry carries EntryRenderOptions in its data slot. isDashed picks orange over blue for the
 * point, and isFilled draws the point with holePaint and breaks the cubic line on both sides of
 * it. drawCircles also asks the ChartInteraction from setHighlighter whether each x index is
 * highlighted, to choose the color shade. Both passes scale the visible entry range by the
 * animator's x phase and the values by its y phase.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

public class SleepLineChartRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {

    /**
     * Paint for filled points, supplied by the caller.
     */
    private final Paint holePaint;
    private final ChartColors colorScheme;
    private ChartInteraction highlighter;

    public SleepLineChartRenderer(AbstractChartView chart, ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler,
                                  ChartColors colorScheme, Paint paint) {
        super(chart, animator, viewPortHandler);
        this.holePaint = paint;
        this.colorScheme = colorScheme;
    }

    @Override
    protected void drawCircles(Canvas canvas) {
        mRenderPaint.setStyle(Paint.Style.FILL);

        // Clamped to 0..1 so the drawn range never runs past lastIndex.
        float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
        float phaseY = mAnimator.getPhaseY();

        float[] pointBuffer = new float[2];

        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = this.mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            com.github.mikephil.charting.utils.Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

            int entryCount = dataSet.getEntryCount();
            int localInd = this.mMinX;
            // A negative mMinX is clamped to 0 before looking up the first entry.
            int startIndex = localInd < 0 ? 0 : localInd;

            com.github.mikephil.charting.data.Entry firstEntry = dataSet.getEntryForXIndex(startIndex, com.github.mikephil.charting.data.DataSet.Rounding.DOWN);
            com.github.mikephil.charting.data.Entry lastEntry = dataSet.getEntryForXIndex(mMaxX, com.github.mikephil.charting.data.DataSet.Rounding.UP);
            // offset is 2 when both edges resolve to the same entry and 1 otherwise, widening the
            // range to the left.
            int offset = (firstEntry == lastEntry ? 1 : 0) + 1;

            int firstIndex = Math.max(dataSet.getEntryIndex(firstEntry) - offset, 0);
            // lastIndex is at least firstIndex + 2 and at most entryCount.
            int lastIndex = Math.min(Math.max(firstIndex + 2, dataSet.getEntryIndex(lastEntry) + 1), entryCount);
            float circleRadius = dataSet.getCircleRadius();
            boolean drawHole = dataSet.isDrawCircleHoleEnabled();
            boolean drawCircleHole = drawHole && dataSet.getCircleHoleColor() == Color.WHITE;

            // Example: firstIndex 3, lastIndex 10, phaseX 0.5 give ceil(3 + 3.5) = 7, so indices 3
            // to 6 are drawn.
            int range = (int) Math.ceil(((float) (lastIndex - firstIndex) * phaseX + (float) firstIndex));

            for (int index = firstIndex; index < range; index++) {
                com.github.mikephil.charting.data.Entry entry = dataSet.getEntryForIndex(index);

                if (entry == null) {
                    break;
                }

                // Every entry's data must be an EntryRenderOptions, or the cast throws
                // ClassCastException.
                EntryRenderOptions extraData = (EntryRenderOptions) entry.getData();

                // Dereferences highlighter for each entry, so setHighlighter must run before the
                // first draw.
                boolean highlighted = highlighter.isValidIndex(entry.getXIndex()) && highlighter.isHighlightable();

                pointBuffer[0] = entry.getXIndex();
                pointBuffer[1] = entry.getVal() * phaseY;
                trans.pointValuesToPixel(pointBuffer);

                // Entries are walked in index order, so the first one past the right edge ends the
                // loop; entries left of the viewport or outside its Y range are skipped.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0])) {
                    break;
                }

                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0]) || !mViewPortHandler.isInBoundsY(pointBuffer[1])) {
                    continue;
                }

                mRenderPaint.setColor(extraData.isDashed() ? colorScheme.getOrangeColor(highlighted) : colorScheme.getBlueColor(highlighted));

                // A white hole color throws here.
                if (drawCircleHole) {
                    throw new UnsupportedOperationException();
                }

                if (extraData.isFilled()) {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, holePaint);
                } else {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mRenderPaint);
                }

                if (drawHole) {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mCirclePaintInner);
                }
            }
        }
    }

    /**
     * Builds one path in value space through the visible, phase-scaled entries, lifting the pen
     * around filled points. It then converts the path to pixels and strokes it on the bitmap
     * canvas.
     */
    @Override
    protected void drawCubic(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {

        com.github.mikephil.charting.utils.Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

        int entryCount = dataSet.getEntryCount();

        int ind = this.mMinX;
        int startIndex = ind < 0 ? 0 : ind;

        com.github.mikephil.charting.data.Entry firstEntry = dataSet.getEntryForXIndex(startIndex, com.github.mikephil.charting.data.DataSet.Rounding.DOWN);
        com.github.mikephil.charting.data.Entry lastEntry = dataSet.getEntryForXIndex(mMaxX, com.github.mikephil.charting.data.DataSet.Rounding.UP);
        // Unlike drawCircles, offset is 1 only when both edges resolve to the same entry, and 0
        // otherwise.
        int offset = firstEntry == lastEntry ? 1 : 0;

        int firstIndex = Math.max(dataSet.getEntryIndex(firstEntry) - offset, 0);
        int lastIndex = Math.min(dataSet.getEntryIndex(lastEntry) + 1, entryCount);

        float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
        float phaseY = mAnimator.getPhaseY();

        dataSet.getCubicIntensity();
        cubicPath.reset();

        int range = (int) Math.ceil((float) (lastIndex - firstIndex) * phaseX + (float) firstIndex);

        // At least two entries are needed to form a segment.
        if (range - firstIndex >= 2) {
            com.github.mikephil.charting.data.Entry first = dataSet.getEntryForIndex(firstIndex);

            cubicPath.moveTo(first.getXIndex(), first.getVal() * phaseY);

            int end = Math.min(range, entryCount);

            for (int j = firstIndex + 1; j < end; ++j) {

                com.github.mikephil.charting.data.Entry prev = dataSet.getEntryForIndex(j - 1);
                com.github.mikephil.charting.data.Entry cur = dataSet.getEntryForIndex(j);

                EntryRenderOptions prevExtraData = (EntryRenderOptions) prev.getData();
                EntryRenderOptions curExtraData = (EntryRenderOptions) cur.getData();

                boolean prevHidden = prevExtraData.isFilled();
                boolean curHidden = curExtraData.isFilled();

                // A filled point at either end suppresses the segment; moveTo jumps to cur without
                // drawing, so filled points stay unconnected.
                if (prevHidden || curHidden) {
                    cubicPath.moveTo(cur.getXIndex(), cur.getVal() * phaseY);
                    continue;
                }

                // Both control points share the horizontal midpoint, e.g. x 4 and 5 give 4.5, so
                // each curve leaves and meets its points with a flat tangent.
                float cpx = prev.getXIndex() + ((cur.getXIndex() - prev.getXIndex()) / 2.0f);
                cubicPath.cubicTo(cpx, prev.getVal() * phaseY, cpx, cur.getVal() * phaseY, cur.getXIndex(), cur.getVal() * phaseY);
            }

            if (dataSet.isDrawFilledEnabled()) {
                cubicFillPath.reset();
                // cubicFillPath copies cubicPath before trans.pathValueToPixel is applied to cubicPath, so the fill works on the
                // untransformed path.
                cubicFillPath.addPath(cubicPath);

                drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, firstIndex, range);
            }

            mRenderPaint.setColor(dataSet.getColor());
            mRenderPaint.setStyle(Paint.Style.STROKE);

            // Coordinates become pixels only from here on.
            trans.pathValueToPixel(cubicPath);

            mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
            // Clears any path effect so later draws with the shared paint are unaffected.
            mRenderPaint.setPathEffect(null);
        }
    }

    public void setHighlighter(ChartInteraction highlighter) {
        this.highlighter = highlighter;
        this.highlighter.getState();
    }
}
