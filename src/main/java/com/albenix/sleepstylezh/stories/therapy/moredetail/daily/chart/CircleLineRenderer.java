package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import c.b.a.a.d.m;
import c.b.a.a.d.n;

import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.List;

// Line renderer that draws a circle only for entries whose marker asks for one.
public class CircleLineRenderer extends c.b.a.a.j.i_2 {
    public CircleLineRenderer(c.b.a.a.g.a.f_2 provider, ChartAnimator animator, c.b.a.a.k.h_2 viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    /**
     * Every entry must carry an EntryMarker payload, or the cast below fails.
     */
    @Override
    protected void m(Canvas canvas) {
        int pointsPerEntryPair;
        e.setStyle(Paint.Style.FILL);

        c.b.a.a.g.a.f_2 dataProvider = this.i;

        float phaseX = d.getPhaseX();
        float phaseY = d.getPhaseY();

        List<c.b.a.a.g.b.f_2> dataSets = dataProvider.getLineData().j();

        for (int i = 0; i < dataSets.size(); i++) {

            c.b.a.a.g.b.f_2 dataSet = dataSets.get(i);

            // Hidden or empty data sets draw no circles.
            if (!dataSet.isVisible() || !dataSet.a() || dataSet.K() == 0)
                continue;

            j.setColor(dataSet.l());

            c.b.a.a.k.e_2 trans = dataProvider.d(dataSet.G());

            int entryCount = dataSet.K();
            // A negative lower bound is clamped to 0.
            int lowestX = b < 0? 0: b;

            n entryFrom = dataSet.e(lowestX, m.a_2.DOWN);
            n entryTo = dataSet.e(c_4, m.a_2.UP);

            // The indices are clamped to the range 0 to entryCount.
            int startingIndex = Math.max(dataSet.X(entryFrom), 0);
            int endingIndex = Math.min(dataSet.X(entryTo) + 1, entryCount);

            c.b.a.a.a.e_2 buffer = q[i];
            buffer.d(phaseX, phaseY);
            buffer.a(startingIndex);
            buffer.b(endingIndex);
            buffer.g(dataSet);

            trans.l(buffer.b);

            float halfCircleSize = dataSet.Z() / 2.0f;

            // For example, start 2, end 10 and phaseX 0.5 give ceil(2 + 8 * 0.5) = 6.
            int maxVisibleEntries = (int)Math.ceil(startingIndex +  (endingIndex - startingIndex) * phaseX);
            pointsPerEntryPair = 2;
            // buffer.b holds interleaved x, y pairs, so entry k sits at positions 2k and 2k+1.
            for (int index = 0; index < maxVisibleEntries * pointsPerEntryPair; index += pointsPerEntryPair) {

                float x = buffer.b[index];
                float y = buffer.b[index + 1];

                // The first check ends the loop, while the second only skips this point.
                if (!a_5.y(x))
                    break;

                if (!a_5.x(x) || !a_5.B(y))
                    continue;

                // index / 2 + startingIndex maps the buffer position back to its entry index.
                int circleColor = dataSet.C(index/pointsPerEntryPair + startingIndex);
                EntryMarker marker = (EntryMarker) dataSet.f(index/pointsPerEntryPair + startingIndex).a();

                e.setColor(circleColor);

                // Only entries whose marker asks for it get the outer circle.
                if (marker.showCircle) {
                    canvas.drawCircle(x, y, dataSet.Z(), e);
                }

                // The half-size inner circle is drawn only when its paint color differs from the
                // entry's circle color.
                if (dataSet.j0() && circleColor != j.getColor()) {
                    canvas.drawCircle(x, y, halfCircleSize, j);
                }
            }
        }

    }

    /**
     * Joins consecutive entries with cubic curves whose control points sit at the horizontal
     * midpoint.
     */
    @Override
    protected void n(Canvas canvas, c.b.a.a.g.b.f_2 dataSet) {
        c.b.a.a.k.e_2 trans = this.i.d(dataSet.G());

        int entryCount = dataSet.K();

        int lowestX = b < 0? 0: b;
        n entryFrom = dataSet.e(lowestX, m.a_2.DOWN);
        n entryTo = dataSet.e(c_4, m.a_2.UP);
        // When both bounds land on the same entry, start one entry earlier so there are two points
        // to join.
        int fiddle = (entryFrom == entryTo)? 1 : 0;
        int startingIndex = Math.max(dataSet.X(entryFrom) - fiddle, 0);
        int endingIndex = Math.min(dataSet.X(entryTo) + 1, entryCount);

        // phaseX is clamped to the range 0 to 1, but phaseY is not.
        float clippedPhaseX = Math.max(0f, Math.min(1f, d.getPhaseX()));
        float clippedPhaseY = d.getPhaseY();

        n.reset();

        int maxVisibleEntries = (int)Math.ceil(startingIndex +  (endingIndex - startingIndex) * clippedPhaseX);

        // Fewer than two visible points cannot form a segment, so nothing is drawn.
        if (maxVisibleEntries - startingIndex < 2) {
            return;
        }

        n prev;
        n cur = dataSet.V(startingIndex);

        n.moveTo(cur.c(), cur.b() * clippedPhaseY);

        int maxVisible = Math.min(maxVisibleEntries, entryCount);
        for (int j = startingIndex + 1; j < maxVisible; j++) {

            prev = dataSet.V(j - 1);
            cur = dataSet.V(j);

            // For example, x values 2 and 4 give cpx 3, so the curve leaves and arrives flat.
            float cpx = prev.c() + (cur.c() - prev.c()) / 2.0f;

            n.cubicTo(cpx, prev.b() * clippedPhaseY,
                    cpx, cur.b() * clippedPhaseY,
                    cur.c(), cur.b() * clippedPhaseY);
        }


        // The fill copies the path before trans.j transforms n, so this order must stay.
        if (dataSet.b0()) {
            o.reset();
            o.addPath(n);
            o(l, dataSet, o, trans, startingIndex, maxVisibleEntries);
        }

        e.setColor(dataSet.N());
        e.setStyle(Paint.Style.STROKE);
        trans.j(n);
        l.drawPath(n, e);
        // Clears any path effect left on the paint before later draws.
        e.setPathEffect(null);
    }
}
