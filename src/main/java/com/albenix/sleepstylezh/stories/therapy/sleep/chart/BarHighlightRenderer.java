package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

import c.b.a.a.a.b_2;
import c.b.a.a.d.c_2;
import c.b.a.a.e.f_2;
import c.b.a.a.g.b.a_2;
import c.b.a.a.k.e_2;
import c.b.a.a.k.g_2;
import c.b.a.a.k.h_2;

/**
 * Colours each bar by the current strategy's selection, writes highlightEnabled back into
 * ChartState, and reports selection changes to the listener. setStrategy must be called before
 * bars are drawn.
 */
public class BarHighlightRenderer extends c.b.a.a.j.b_2 {

    private ChartState state;
    private ChartInteraction strategy;
    private ChartColors colors;

    private Paint highlightPaint;

    private PointMapper theme;
    private boolean firstFrame;

    private float radiusX;
    private float radiusY;
    private f_2 buffer;
    private IndexSelectionListener listener;

    BarHighlightRenderer(AbstractChartView chart, ChartAnimator animator, h_2 viewPortHandler,
                         PointMapper theme, ChartParams params) {
        super(chart, animator, viewPortHandler);
        highlightPaint = params.paint;
        colors = params.viewPort;
        buffer = params.axisHelper;

        chart.getAdapter();
        this.theme = theme;

        // Starts true so the first drawn frame does not report a selection.
        this.firstFrame = true;
    }

    //    Values
    @Override
    public void h(Canvas c) {
        // Draws value labels only for entries whose options are not filled. Inverted axes and
        // stacked sets throw instead.
        if (l()) {
            List<a_2> dataSets = h.getBarData()
                    .j();

            for (int i = 0; i < h.getBarData()
                    .h(); i++) {
                a_2 dataSet = dataSets.get(i);

                if (dataSet.v() && dataSet.K() != 0) {
                    c(dataSet);

                    boolean isInverted = h.a(dataSet.G());
                    g_2.a(g, "8");

                    if (isInverted) {
                        throw new UnsupportedOperationException("Drawing inverted values not implemented");
                    } else {
                        e_2 trans = h.d(dataSet.G());

                        float[] vals = k(trans, dataSet, i);
                        float h;

                        if (dataSet.u()) {
                            throw new UnsupportedOperationException("Drawing values on the bottom of bars not implemented for stacks");
                        } else {
                            // vals holds x,y pairs, so j steps by 2 and j / 2 is the entry index.
                            // The phaseX factor limits drawing to the animated part: with 10
                            // floats and phaseX 0.5, j runs 0, 2, 4, which covers three entries.
                            for (int j = 0; j < vals.length * d.getPhaseX(); j += 2) {
                                h = vals[j + 1];

                                if (!a_5.y(vals[j])) {
                                    break;
                                }

                                if (!a_5.B(h)) {
                                    continue;
                                }

                                if (!a_5.x(vals[j])) {
                                    continue;
                                }

                                c_2 entry = dataSet.V(j / 2);
                                // Every entry's data must be an EntryRenderOptions, otherwise this
                                // cast throws ClassCastException.
                                EntryRenderOptions options = (EntryRenderOptions) entry.a();

                                // Values are only drawn for entries that are not filled
                                if (!options.isFilled()) {
                                    float val = entry.b();
                                    float x = vals[j];
                                    // Labels sit 15 above a_5.d(), independent of the bar's own
                                    // height.
                                    float y = a_5.d() - 15;

                                    g(c, buffer, val, entry, i, x, y, dataSet.m());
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
    protected void j(Canvas c, a_2 dataSet, int index) {
        // Only the strategy is checked. A null listener simply turns notifications off.
        if (strategy == null) {
            throw new IllegalStateException("Strategy and listener must be set before rendering.");
        }

        e_2 trans = h.d(dataSet.G());
        k.setColor(dataSet.k());

        float phaseX = d.getPhaseX();
        float phaseY = d.getPhaseY();

        if (j == null) {
            i();
        }
        b_2 buffer = j[index];

        buffer.d(phaseX, phaseY);
        buffer.h(dataSet.T());
        buffer.i(index);
        buffer.j(h.a(dataSet.G()));
        buffer.g(dataSet);

        trans.l(buffer.b);
        RectF bound = new RectF();

        // Rounded so that sub-pixel movement does not count as a change in isInRange.
        int pixelIndex = Math.round(theme.transformX(a_5, trans));

        // Runs before the check below, so the listener reads selectedXIndex as it stands after
        // this frame's move.
        strategy.moveSelection(pixelIndex);

        // The first frame only consumes the change, later ones notify the listener
        if (listener != null && strategy.isInRange(state.savedMidX, pixelIndex)) {
            // savedMidX is left unchanged on the skipped frame, so the next frame at the same
            // pixel still reports.
            if (firstFrame) {
                firstFrame = false;
            } else {
                listener.onIndexSelected(state.selectedXIndex);
                // Saved only after notifying, so the same pixel is not reported twice.
                state.savedMidX = pixelIndex;
            }
        }

        // Selection colouring only happens when dataSet.Y() holds more than one item; otherwise
        // every bar takes the data set colour.
        if (dataSet.Y()
                .size() > 1) {
            int bufferIndex = -1;

            // Each bar takes four floats (left, top, right, bottom), so bufferIndex counts bars.
            for (int x = 0; x < buffer.e(); x += 4) {
                bufferIndex++;

                c_2 entry = dataSet.V(bufferIndex);
                EntryRenderOptions options = (EntryRenderOptions) entry.a();

                if (!a_5.x(buffer.b[x + 2])) {
                    continue;
                }

                // Unlike the check above, this ends the whole loop, so no later bar is drawn once
                // a left edge fails.
                if (!a_5.y(buffer.b[x])) {
                    return;
                }

                if (h.b()) {
                    c.drawRect(buffer.b[x], a_5.h(), buffer.b[x + 2], a_5.d(), k);
                }

                boolean isDashed = options.isDashed();
                boolean isSelected = strategy.isValidIndex(bufferIndex);
                // In day view a bar only counts as selected while its right edge passes a_5.y().
                if (strategy.isDragging()) {
                    isSelected &= a_5.y(buffer.b[x + 2]);
                }
                e.setColor(isDashed ? colors.getOrangeColor(isSelected) : colors.getBlueColor(isSelected));

                if (isSelected) {
                    // DayStrategy.isHighlightable reads this flag.
                    state.highlightEnabled = true;
                } else {
                    // Stop highlighting when it's the next column to the right
                    if (bufferIndex == state.selectedXIndex + 1) {
                        // Tests the neighbour's midpoint; for example, edges at 100 and 140 give
                        // 120.
                        if (a_5.y((buffer.b[x] + buffer.b[x + 2]) / 2)) {
                            state.highlightEnabled = false;
                        }
                    }

                    // Same rule for the column to the left, tested on its right edge instead.
                    if (bufferIndex == state.selectedXIndex - 1 && a_5.y(buffer.b[x + 2])) {
                        state.highlightEnabled = false;
                    }
                }

                bound.set(buffer.b[x], buffer.b[x + 1], buffer.b[x + 2], buffer.b[x + 3]);

                // Unfilled bars use the selection colour. Filled bars use highlightPaint, and are
                // drawn only when the strategy is enabled.
                if (!options.isFilled()) {
                    c.drawRoundRect(bound, radiusX, radiusY, e);
                } else {
                    if (strategy.isEnabled()) {
                        c.drawRoundRect(bound, radiusX, radiusY, highlightPaint);
                    }
                }
            }
        } else {
            e.setColor(dataSet.N());

            for (int x = 0; x < buffer.e(); x += 4) {

                if (!a_5.x(buffer.b[x + 2])) {
                    continue;
                }

                if (!a_5.y(buffer.b[x])) {
                    return;
                }

                if (h.b()) {
                    c.drawRect(buffer.b[x], a_5.h(), buffer.b[x + 2], a_5.d(), k);
                }

                c.drawRect(buffer.b[x], buffer.b[x + 1], buffer.b[x + 2], buffer.b[x + 3], e);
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

    public void setStrategy(ChartInteraction strategy) {
        this.strategy = strategy;
        // The renderer reads and writes the strategy's own state, so both share one ChartState.
        this.state = strategy.getState();
    }
}
