package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

/**
 * Draws points as circles and joins them with smoothed curves, broken around filled entries.
 */
public class SleepLineChartRenderer extends c.b.a.a.j.i_2 {

    private final Paint holePaint;
    private final ChartColors colorScheme;
    private ChartInteraction highlighter;

    public SleepLineChartRenderer(AbstractChartView chart, ChartAnimator animator, c.b.a.a.k.h_2 viewPortHandler,
                                  ChartColors colorScheme, Paint paint) {
        super(chart, animator, viewPortHandler);
        this.holePaint = paint;
        this.colorScheme = colorScheme;
    }

    @Override
    protected void m(Canvas canvas) {
        e.setStyle(Paint.Style.FILL);

        // Clamped to [0, 1] so phase overshoot cannot widen the drawn range.
        float phaseX = Math.max(0.f, Math.min(1.f, d.getPhaseX()));
        float phaseY = d.getPhaseY();

        float[] pointBuffer = new float[2];

        List<c.b.a.a.g.b.f_2> dataSets = this.i.getLineData().j();

        for (int i = 0; i < dataSets.size(); i++) {
            c.b.a.a.g.b.f_2 dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.a() || dataSet.K() == 0) {
                continue;
            }

            j.setColor(dataSet.l());

            c.b.a.a.k.e_2 trans = this.i.d(dataSet.G());

            int entryCount = dataSet.K();
            int localInd = this.b;
            int startIndex = localInd < 0 ? 0 : localInd;

            c.b.a.a.d.n firstEntry = dataSet.e(startIndex, c.b.a.a.d.m.a_2.DOWN);
            c.b.a.a.d.n lastEntry = dataSet.e(c_4, c.b.a.a.d.m.a_2.UP);
            // offset is 2 when the first and last visible entries coincide, else 1.
            int offset = (firstEntry == lastEntry ? 1 : 0) + 1;

            int firstIndex = Math.max(dataSet.X(firstEntry) - offset, 0);
            int lastIndex = Math.min(Math.max(firstIndex + 2, dataSet.X(lastEntry) + 1), entryCount);
            float circleRadius = dataSet.Z();
            boolean drawHole = dataSet.j0();
            boolean drawCircleHole = drawHole && dataSet.l() == Color.WHITE;

            // Example: firstIndex 10, lastIndex 30 and phaseX 0.5 give ceil(10 + 20 * 0.5) = 20,
            // so indices 10 to 19 are drawn.
            int range = (int) Math.ceil(((float) (lastIndex - firstIndex) * phaseX + (float) firstIndex));

            for (int index = firstIndex; index < range; index++) {
                c.b.a.a.d.n entry = dataSet.V(index);

                if (entry == null) {
                    break;
                }

                // Entry data must be an EntryRenderOptions.
                EntryRenderOptions extraData = (EntryRenderOptions) entry.a();

                // setHighlighter must have been called before drawing, since highlighter is read
                // for every point.
                boolean highlighted = highlighter.isValidIndex(entry.c()) && highlighter.isHighlightable();

                pointBuffer[0] = entry.c();
                pointBuffer[1] = entry.b() * phaseY;
                trans.l(pointBuffer);

                // Failing this check ends the data set; failing the next one only skips the point.
                if (!a_5.y(pointBuffer[0])) {
                    break;
                }

                if (!a_5.x(pointBuffer[0]) || !a_5.B(pointBuffer[1])) {
                    continue;
                }

                e.setColor(extraData.isDashed() ? colorScheme.getOrangeColor(highlighted) : colorScheme.getBlueColor(highlighted));

                if (drawCircleHole) {
                    throw new UnsupportedOperationException();
                }

                if (extraData.isFilled()) {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, holePaint);
                } else {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, e);
                }

                if (drawHole) {
                    canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, j);
                }
            }
        }
    }

    @Override
    protected void n(Canvas canvas, c.b.a.a.g.b.f_2 dataSet) {

        c.b.a.a.k.e_2 trans = this.i.d(dataSet.G());

        int entryCount = dataSet.K();

        int ind = this.b;
        int startIndex = ind < 0 ? 0 : ind;

        c.b.a.a.d.n firstEntry = dataSet.e(startIndex, c.b.a.a.d.m.a_2.DOWN);
        c.b.a.a.d.n lastEntry = dataSet.e(c_4, c.b.a.a.d.m.a_2.UP);
        int offset = firstEntry == lastEntry ? 1 : 0;

        int firstIndex = Math.max(dataSet.X(firstEntry) - offset, 0);
        int lastIndex = Math.min(dataSet.X(lastEntry) + 1, entryCount);

        float phaseX = Math.max(0.f, Math.min(1.f, d.getPhaseX()));
        float phaseY = d.getPhaseY();

        dataSet.y();
        n.reset();

        int range = (int) Math.ceil((float) (lastIndex - firstIndex) * phaseX + (float) firstIndex);

        // A path needs at least two points; with fewer, nothing is stroked.
        if (range - firstIndex >= 2) {
            c.b.a.a.d.n first = dataSet.V(firstIndex);

            n.moveTo(first.c(), first.b() * phaseY);

            int end = Math.min(range, entryCount);

            for (int j = firstIndex + 1; j < end; ++j) {

                c.b.a.a.d.n prev = dataSet.V(j - 1);
                c.b.a.a.d.n cur = dataSet.V(j);

                EntryRenderOptions prevExtraData = (EntryRenderOptions) prev.a();
                EntryRenderOptions curExtraData = (EntryRenderOptions) cur.a();

                boolean prevHidden = prevExtraData.isFilled();
                boolean curHidden = curExtraData.isFilled();

                // A segment touching a filled entry is skipped, leaving a gap before the next
                // curve.
                if (prevHidden || curHidden) {
                    n.moveTo(cur.c(), cur.b() * phaseY);
                    continue;
                }

                // Both control points sit at the x midpoint, giving flat tangents. For example,
                // prev (2, 4) to cur (4, 8) uses controls (3, 4) and (3, 8).
                float cpx = prev.c() + ((cur.c() - prev.c()) / 2.0f);
                n.cubicTo(cpx, prev.b() * phaseY, cpx, cur.b() * phaseY, cur.c(), cur.b() * phaseY);
            }

            if (dataSet.b0()) {
                o.reset();
                // o copies n before trans.j is applied to n, so the fill works on the
                // untransformed path.
                o.addPath(n);

                o(l, dataSet, o, trans, firstIndex, range);
            }

            e.setColor(dataSet.N());
            e.setStyle(Paint.Style.STROKE);

            trans.j(n);

            l.drawPath(n, e);
            e.setPathEffect(null);
        }
    }

    public void setHighlighter(ChartInteraction highlighter) {
        // highlighter must be non-null, because getState is called on it at once.
        this.highlighter = highlighter;
        this.highlighter.getState();
    }
}
