package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;

import c.b.a.a.j.n;

/**
 * An x-axis renderer that can dash the axis line and nudges the first and last labels.
 */
public class XAxisDashRenderer extends n {
    DashPathEffect dashEffect;

    public XAxisDashRenderer(c.b.a.a.k.h_2 viewPortHandler, c.b.a.a.c.f_2 xAxis, c.b.a.a.k.e_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void e(Canvas canvas, String label, int index, float x, float y, PointF anchor, float labelRotationAngleDegrees) {
        i.D().a(label, index, a_5);
        c.b.a.a.k.g_2.h(canvas, label, x, y, f, anchor, labelRotationAngleDegrees);
    }

    @Override
    protected void f(Canvas canvas, float y, PointF anchor) {
        float labelRotationAngleDegrees = i.z();

        float[] position = new float[] { 0f, 0f };

        // The range is inclusive at both ends.
        for (int index = b; index <= c_4; index++) {
            position[0] = index;

            d.l(position);

            if (a_5.A(position[0])) {
                String label = (String) i.E().get(index);

                if (i.F()) {
                    // With a single label, index 0 is not treated as last, so it takes the
                    // first-label shift.
                    boolean isLastEntry = (index == i.E().size() - 1 && i.E().size() > 1);
                    if (isLastEntry) {
                        // Shift the last label a bit further because of center alignment
                        float entryWidth = c.b.a.a.k.g_2.c(f, label);
                        // The label moves left by half its width only when both width checks hold,
                        // so a 40px label moves 20px.
                        if (entryWidth > a_5.F() * 2 &&
                                position[0] + entryWidth > a_5.k()) {
                            position[0] -= entryWidth / 2;
                        }
                    } else if (index==0) {
                        // Shift a bit more off the very center
                        float entryWidth = c.b.a.a.k.g_2.c(f, label);
                        // The first label always moves right by half its width, for example 20px
                        // for a 40px label.
                        position[0] += entryWidth / 2;
                    }
                }

                e(canvas, label, index, position[0], y, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void h(Canvas canvas) {
        // Nothing is drawn when either flag is off.
        if (!i.s() || !i.f()) return;

        g.setColor(i.m());
        g.setStyle(Paint.Style.STROKE);
        g.setStrokeWidth(i.n());
        // Without a dash effect, the paint keeps whatever path effect it already had.
        if (dashEffect != null) {
            g.setPathEffect(null);
            g.setPathEffect(dashEffect);
        }

        // BOTH_SIDED matches both checks and draws both lines.
        if (i.B() == c.b.a.a.c.f_2.a_2.TOP || i.B() == c.b.a.a.c.f_2.a_2.TOP_INSIDE || i.B() == c.b.a.a.c.f_2.a_2.BOTH_SIDED) {
            canvas.drawLine(a_5.f(), a_5.h(),
                    a_5.g(), a_5.h(), g);
        }

        if (i.B() == c.b.a.a.c.f_2.a_2.BOTTOM || i.B() == c.b.a.a.c.f_2.a_2.BOTTOM_INSIDE || i.B() == c.b.a.a.c.f_2.a_2.BOTH_SIDED) {
            canvas.drawLine(a_5.f(), a_5.d(),
                    a_5.g(), a_5.d(), g);
        }
    }

    /**
     * The new effect is used from the next call to h onward.
     */
    public void setDashEffect(DashPathEffect dashEffect) {
        this.dashEffect = dashEffect;
    }
}
