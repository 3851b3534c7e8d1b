/*
 * Connects chart gestures to index selection. A single tap is converted from pixels to chart
 * values on the left axis, and its x is rounded to the nearest index. That index then goes to the
 * chart's IndexSelector, if one is set.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.view.MotionEvent;

/**
 * Only onChartSingleTapped acts on a gesture; every other callback is a no-op.
 */
public class ChartTapListener implements com.github.mikephil.charting.listener.OnChartGestureListener {

    private final AnimatedSleepChart chart;

    public ChartTapListener(AnimatedSleepChart chart) {
        this.chart = chart;
    }

    @Override
    public void onChartSingleTapped(MotionEvent e) {
        // Math.round picks the nearest index, e.g. 3.6 gives 4 and 3.4 gives 3; the conversion
        // runs even when no selector is set.
        int index = (int) Math.round(chart.getValuesByTouchPoint(e.getX(), e.getY(), com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).x);
        IndexSelector selector = chart.getXIndexSelector();
        // A chart with no selector ignores taps.
        if (selector == null) {
            return;
        }
        selector.selectIndex(index);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent e) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent e) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent e, float velocityX, float velocityY) {

    }
}
