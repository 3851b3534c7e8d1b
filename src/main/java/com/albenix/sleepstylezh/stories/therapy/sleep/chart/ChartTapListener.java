package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.view.MotionEvent;

/**
 * Only d acts on a gesture; every other callback is a no-op.
 */
public class ChartTapListener implements c.b.a.a.i.c_2 {

    private final AnimatedSleepChart chart;

    public ChartTapListener(AnimatedSleepChart chart) {
        this.chart = chart;
    }

    @Override
    public void d(MotionEvent e) {
        int index = (int) Math.round(chart.D(e.getX(), e.getY(), c.b.a.a.c.g_2.a_2.LEFT).a);
        IndexSelector selector = chart.getXIndexSelector();
        // Without a selector the tap is dropped rather than throwing.
        if (selector == null) {
            return;
        }
        selector.selectIndex(index);
    }

    @Override
    public void a(MotionEvent me, c.b.a.a.i.b_2.a_2 lastPerformedGesture) {

    }

    @Override
    public void b(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void c(MotionEvent e) {

    }

    @Override
    public void e(MotionEvent me, c.b.a.a.i.b_2.a_2 lastPerformedGesture) {

    }

    @Override
    public void f(MotionEvent e) {

    }

    @Override
    public void g(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void h(MotionEvent e, float velocityX, float velocityY) {

    }
}
