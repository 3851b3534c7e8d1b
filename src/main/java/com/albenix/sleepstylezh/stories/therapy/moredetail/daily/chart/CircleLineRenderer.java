/*
 * Changes two drawing steps of the MPAndroidChart line renderer. drawCircles finds the visible
 * entry range per data set, converts the entries to pixels through the circle buffer, and draws a
 * circle and hole only where the entry's EntryMarker has showCircle set. drawCubic builds a
 * smoothed path through the visible entries in value space, copies it for the fill, then
 * transforms and strokes it onto the bitmap canvas. Both scale with the animator's x and y phases.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

// Line renderer that draws a circle only for entries whose marker asks for one.
public class CircleLineRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {
    public CircleLineRenderer(com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider, ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    @Override
    protected void drawCircles(Canvas canvas) {
        int pointsPerEntryPair;
        mRenderPaint.setStyle(Paint.Style.FILL);

        com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider = this.mChart;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = dataProvider.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            com.github.mikephil.charting.utils.Transformer trans = dataProvider.getTransformer(dataSet.getAxisDependency());

            int entryCount = dataSet.getEntryCount();
            // A negative mMinX is clamped to 0 before looking up the first visible entry.
            int lowestX = mMinX < 0? 0: mMinX;

            Entry entryFrom = dataSet.getEntryForXIndex(lowestX, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);

            int startingIndex = Math.max(dataSet.getEntryIndex(entryFrom), 0);
            // endingIndex is exclusive, hence the + 1, and is capped at the entry count.
            int endingIndex = Math.min(dataSet.getEntryIndex(entryTo) + 1, entryCount);

            // The buffer for data set i is limited to the visible range and then filled with its
            // x, y values, scaled by the phases.
            com.github.mikephil.charting.buffer.CircleBuffer buffer = mCircleBuffers[i];
            buffer.setPhases(phaseX, phaseY);
            buffer.limitFrom(startingIndex);
            buffer.limitTo(endingIndex);
            buffer.feed(dataSet);

            // Converts those values to pixel coordinates in place.
            trans.pointValuesToPixel(buffer.buffer);

            float halfCircleSize = dataSet.getCircleRadius() / 2.0f;

            // Entries to walk during the x animation; for example start 2, end 10 and phaseX 0.5
            // give ceil(2 + 8 * 0.5) = 6.
            int maxVisibleEntries = (int)Math.ceil(startingIndex +  (endingIndex - startingIndex) * phaseX);
            pointsPerEntryPair = 2;
            // buffer.buffer holds interleaved x, y pairs, so entry k sits at positions 2k and 2k+1.
            for (int index = 0; index < maxVisibleEntries * pointsPerEntryPair; index += pointsPerEntryPair) {

                float x = buffer.buffer[index];
                float y = buffer.buffer[index + 1];

                // Stops at the first point past the right edge of the content area.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break;

                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                    continue;

                // Turns the pair position back into an entry index by adding startingIndex.
                int circleColor = dataSet.getCircleColor(index/pointsPerEntryPair + startingIndex);
                // Every entry's data must be an EntryMarker, as SleepEntry provides; other data
                // makes this cast throw, and missing data makes reading showCircle throw.
                EntryMarker marker = (EntryMarker) dataSet.getEntryForXIndex(index/pointsPerEntryPair + startingIndex).getData();

                mRenderPaint.setColor(circleColor);

                if (marker.showCircle) {
                    canvas.drawCircle(x, y, dataSet.getCircleRadius(), mRenderPaint);
                }

                // The hole uses half the circle radius and is drawn only over a drawn circle whose
                // color differs from the hole color.
                if (marker.showCircle && dataSet.isDrawCircleHoleEnabled() && circleColor != mCirclePaintInner.getColor()) {
                    canvas.drawCircle(x, y, halfCircleSize, mCirclePaintInner);
                }
            }
        }

    }

    @Override
    protected void drawCubic(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
        com.github.mikephil.charting.utils.Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

        int entryCount = dataSet.getEntryCount();

        int lowestX = mMinX < 0? 0: mMinX;
        Entry entryFrom = dataSet.getEntryForXIndex(lowestX, DataSet.Rounding.DOWN);
        Entry entryTo = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);
        // When both ends resolve to the same entry the start steps back one, so entry 5 alone
        // gives the range 4 to 6 and a curve can still be drawn.
        int fiddle = (entryFrom == entryTo)? 1 : 0;
        int startingIndex = Math.max(dataSet.getEntryIndex(entryFrom) - fiddle, 0);
        int endingIndex = Math.min(dataSet.getEntryIndex(entryTo) + 1, entryCount);

        // Clamps phaseX to the range 0 to 1; phaseY is used as it is.
        float clippedPhaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
        float clippedPhaseY = mAnimator.getPhaseY();

        cubicPath.reset();

        int maxVisibleEntries = (int)Math.ceil(startingIndex +  (endingIndex - startingIndex) * clippedPhaseX);

        // Fewer than two entries cannot form a curve, so nothing is drawn; the path was already
        // reset.
        if (maxVisibleEntries - startingIndex < 2) {
            return;
        }

        Entry prev;
        Entry cur = dataSet.getEntryForIndex(startingIndex);

        cubicPath.moveTo(cur.getXIndex(), cur.getVal() * clippedPhaseY);

        int maxVisible = Math.min(maxVisibleEntries, entryCount);
        for (int j = startingIndex + 1; j < maxVisible; j++) {

            prev = dataSet.getEntryForIndex(j - 1);
            cur = dataSet.getEntryForIndex(j);

            // Both control points sit at the midpoint x, the first at the previous value and the
            // second at the current one, so the curve is flat at every entry; prev at x 3 and cur
            // at x 5 give cpx 4.
            float cpx = prev.getXIndex() + (cur.getXIndex() - prev.getXIndex()) / 2.0f;

            cubicPath.cubicTo(cpx, prev.getVal() * clippedPhaseY,
                    cpx, cur.getVal() * clippedPhaseY,
                    cur.getXIndex(), cur.getVal() * clippedPhaseY);
        }


        // The fill copies the path before trans.pathValueToPixel transforms cubicPath, so this order must stay.
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, startingIndex, maxVisibleEntries);
        }

        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // Maps the path from values to pixels just before stroking it onto the bitmap canvas.
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        // Clears any path effect so it does not carry over to later drawing with the shared paint.
        mRenderPaint.setPathEffect(null);
    }
}
