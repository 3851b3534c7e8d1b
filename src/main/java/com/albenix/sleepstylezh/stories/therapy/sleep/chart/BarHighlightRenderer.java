/*
 * Draws the chart's bar data sets as rounded bars coloured by selection, and draws value labels
 * along the bottom of the content area. On each frame drawDataSet converts the bar buffer to
 * pixels, asks the PointMapper for the viewport's pixel x and moves the ChartInteraction's
 * selection there. It tells the IndexSelectionListener when the strategy reports a change.
 * Renderer and strategy share one ChartState, which carries selectedXIndex, savedMidX and
 * highlightEnabled between them. setStrategy must be called before any bar is drawn; the listener
 * and corner radii are optional.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarHighlightRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    /**
     * Taken from the strategy in setStrategy, so the highlightEnabled value written here is the
     * one DayStrategy.isHighlightable reports.
     */
    private ChartState state;
    private ChartInteraction strategy;
    /**
     * Source of the blue and orange shades; each bar's colour depends on its dashed flag and its
     * selection.
     */
    private ChartColors colors;

    /**
     * Paint for filled entries, used only while strategy.isEnabled() is true.
     */
    private Paint highlightPaint;

    /**
     * Turns the viewport and transformer into the pixel x that drives the selection on each frame.
     */
    private PointMapper theme;
    /**
     * True until the first frame in which the strategy reports a change; that change is used up
     * without notifying the listener.
     */
    private boolean firstFrame;

    /**
     * Corner radii for drawRoundRect; both stay 0, giving square corners, until the setters are
     * called.
     */
    private float radiusX;
    private float radiusY;
    /**
     * Formatter passed to drawValue; inside drawDataSet a local BarBuffer named buffer hides this
     * field.
     */
    private ValueFormatter buffer;
    /**
     * Optional; while null, moveSelection still runs each frame, but no callback fires and
     * savedMidX is never updated.
     */
    private IndexSelectionListener listener;

    BarHighlightRenderer(AbstractChartView chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                         PointMapper theme, ChartParams params) {
        super(chart, animator, viewPortHandler);
        highlightPaint = params.paint;
        colors = params.viewPort;
        buffer = params.axisHelper;

        chart.getAdapter();
        this.theme = theme;

        this.firstFrame = true;
    }

    //    Values
    @Override
    public void drawValues(Canvas c) {
        // When passesCheck() fails no labels are drawn; otherwise every data set with values
        // enabled and at least one entry gets labels.
        if (passesCheck()) {
            List<IBarDataSet> dataSets = mChart.getBarData()
                    .getDataSets();

            for (int i = 0; i < mChart.getBarData()
                    .getDataSetCount(); i++) {
                IBarDataSet dataSet = dataSets.get(i);

                if (dataSet.isDrawValuesEnabled() && dataSet.getEntryCount() != 0) {
                    applyValueTextStyle(dataSet);

                    boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());
                    Utils.calcTextHeight(mValuePaint, "8");

                    if (isInverted) {
                        throw new UnsupportedOperationException("Drawing inverted values not implemented");
                    } else {
                        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                        // vals holds x,y pixel pairs, one pair per entry, so pair j maps back to
                        // entry j / 2.
                        float[] vals = getTransformedValues(trans, dataSet, i);
                        float h;

                        if (dataSet.isStacked()) {
                            throw new UnsupportedOperationException("Drawing values on the bottom of bars not implemented for stacks");
                        } else {
                            // Bounding j by vals.length * phaseX limits labels to the animated
                            // share: 10 entries give 20 floats, and at phaseX 0.5 only j 0 to 8
                            // (the first 5 entries) are visited.
                            for (int j = 0; j < vals.length * mAnimator.getPhaseX(); j += 2) {
                                h = vals[j + 1];

                                // Passing the right edge ends the loop, since every later pair is
                                // taken to lie further right; pairs above, below or left of the
                                // content are only skipped.
                                if (!mViewPortHandler.isInBoundsRight(vals[j])) {
                                    break;
                                }

                                if (!mViewPortHandler.isInBoundsY(h)) {
                                    continue;
                                }

                                if (!mViewPortHandler.isInBoundsLeft(vals[j])) {
                                    continue;
                                }

                                BarEntry entry = dataSet.getEntryForIndex(j / 2);
                                // Every entry's data must be an EntryRenderOptions or this cast
                                // throws; null data fails at isFilled().
                                EntryRenderOptions options = (EntryRenderOptions) entry.getData();

                                // Values are only drawn for entries that are not filled
                                if (!options.isFilled()) {
                                    float val = entry.getVal();
                                    float x = vals[j];
                                    // Labels sit 15 above mViewPortHandler.contentBottom(), independent of the bar's own
                                    // height.
                                    float y = mViewPortHandler.contentBottom() - 15;

                                    drawValue(c, buffer, val, entry, i, x, y, dataSet.getValueTextColor());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //    Bars
    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Only the strategy is checked here; setStrategy also sets state, which the selection code
        // below reads.
        if (strategy == null) {
            throw new IllegalStateException("Strategy and listener must be set before rendering.");
        }

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mShadowPaint.setColor(dataSet.getBarShadowColor());

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // Buffers are created on the first draw and indexed by data set index.
        if (mBarBuffers == null) {
            initBuffers();
        }
        BarBuffer buffer = mBarBuffers[index];

        // Phases, bar space, index and inversion must be set before feed(), which fills the buffer
        // with four values per bar: left, top, right, bottom.
        buffer.setPhases(phaseX, phaseY);
        buffer.setBarSpace(dataSet.getBarSpace());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet);

        // From here on buffer.buffer holds pixel coordinates, which the bounds checks compare with
        // the viewport.
        trans.pointValuesToPixel(buffer.buffer);
        RectF bound = new RectF();

        // Rounded to an int so isInRange can compare it exactly with state.savedMidX.
        int pixelIndex = Math.round(theme.transformX(mViewPortHandler, trans));

        strategy.moveSelection(pixelIndex);

        // The first frame only consumes the change, later ones notify the listener
        if (listener != null && strategy.isInRange(state.savedMidX, pixelIndex)) {
            if (firstFrame) {
                firstFrame = false;
            } else {
                listener.onIndexSelected(state.selectedXIndex);
                // Because savedMidX only changes after a notification, the first frame leaves it
                // as it was and the next frame is compared against that same value.
                state.savedMidX = pixelIndex;
            }
        }

        // Selection colouring only happens when dataSet.getColors() holds more than one item; otherwise
        // every bar takes the data set colour.
        if (dataSet.getColors()
                .size() > 1) {
            int bufferIndex = -1;

            // Each bar takes four floats, so x steps by 4 while bufferIndex counts bars: a
            // 12-float buffer gives bars 0, 1 and 2 at x 0, 4 and 8.
            for (int x = 0; x < buffer.size(); x += 4) {
                bufferIndex++;

                BarEntry entry = dataSet.getEntryForIndex(bufferIndex);
                EntryRenderOptions options = (EntryRenderOptions) entry.getData();

                // A bar is skipped only when its right edge is left of the viewport, so a partly
                // visible bar is still drawn; a left edge past the right side ends the whole
                // method.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[x + 2])) {
                    continue;
                }

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[x])) {
                    return;
                }

                if (mChart.isDrawBarShadowEnabled()) {
                    c.drawRect(buffer.buffer[x], mViewPortHandler.contentTop(), buffer.buffer[x + 2], mViewPortHandler.contentBottom(), mShadowPaint);
                }

                boolean isDashed = options.isDashed();
                boolean isSelected = strategy.isValidIndex(bufferIndex);
                // In day view a bar only counts as selected while its right edge passes mViewPortHandler.isInBoundsRight().
                if (strategy.isDragging()) {
                    isSelected &= mViewPortHandler.isInBoundsRight(buffer.buffer[x + 2]);
                }
                mRenderPaint.setColor(isDashed ? colors.getOrangeColor(isSelected) : colors.getBlueColor(isSelected));

                // Bars are visited left to right and each branch overwrites highlightEnabled, so
                // the last bar in a frame that reaches one of these writes decides its value.
                if (isSelected) {
                    state.highlightEnabled = true;
                } else {
                    // Stop highlighting when it's the next column to the right
                    if (bufferIndex == state.selectedXIndex + 1) {
                        // Tests the bar's horizontal midpoint, (left + right) / 2.
                        if (mViewPortHandler.isInBoundsRight((buffer.buffer[x] + buffer.buffer[x + 2]) / 2)) {
                            state.highlightEnabled = false;
                        }
                    }

                    if (bufferIndex == state.selectedXIndex - 1 && mViewPortHandler.isInBoundsRight(buffer.buffer[x + 2])) {
                        state.highlightEnabled = false;
                    }
                }

                bound.set(buffer.buffer[x], buffer.buffer[x + 1], buffer.buffer[x + 2], buffer.buffer[x + 3]);

                // Unfilled entries use the colour chosen above; filled entries use highlightPaint
                // and are drawn only while strategy.isEnabled() is true, which MonthStrategy's
                // override returns false for.
                if (!options.isFilled()) {
                    c.drawRoundRect(bound, radiusX, radiusY, mRenderPaint);
                } else {
                    if (strategy.isEnabled()) {
                        c.drawRoundRect(bound, radiusX, radiusY, highlightPaint);
                    }
                }
            }
        } else {
            // With a single colour there is no selection handling: every visible bar is a plain,
            // unrounded rectangle in the data set colour.
            mRenderPaint.setColor(dataSet.getColor());

            for (int x = 0; x < buffer.size(); x += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[x + 2])) {
                    continue;
                }

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[x])) {
                    return;
                }

                if (mChart.isDrawBarShadowEnabled()) {
                    c.drawRect(buffer.buffer[x], mViewPortHandler.contentTop(), buffer.buffer[x + 2], mViewPortHandler.contentBottom(), mShadowPaint);
                }

                c.drawRect(buffer.buffer[x], buffer.buffer[x + 1], buffer.buffer[x + 2], buffer.buffer[x + 3], mRenderPaint);
            }
        }
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
    }

    public void setListener(IndexSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before the first draw; it also replaces state with the strategy's own ChartState.
     */
    public void setStrategy(ChartInteraction strategy) {
        this.strategy = strategy;
        this.state = strategy.getState();
    }
}
