/*
 * Wraps a library chart view with a way to center the view on a data point after a delay.
 * queueAnimation builds a MoveViewJob from the current zoom and either posts it at once with a
 * delay or adds it to mJobs to run later, depending on whether the view port knows its size yet.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;

public class AnimatedSleepChart extends AbstractChartView {
    public AnimatedSleepChart(Context context, ChartDataStore chartData, ChartScales scales) {
        super(context, chartData, scales);
    }

    /**
     * Centers the view on (xPos, yPos): the visible x width is the x value count divided by
     * scaleX, so with 30 values at scaleX 3 the left edge moves to xPos - 5; half the visible y
     * range is added to yPos in the same way.
     */
    private Runnable createAnimationTask(float xPos, float yPos, com.github.mikephil.charting.components.YAxis.AxisDependency axis) {
        float barHeight = getDeltaY(axis) / mViewPortHandler.getScaleY();
        float barWidth = getXAxis().getValues().size() / mViewPortHandler.getScaleX();

        return new com.github.mikephil.charting.jobs.MoveViewJob(
                mViewPortHandler, xPos - barWidth / 2, yPos + barHeight / 2, getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT), this);
    }

    /**
     * @param delayIndex index that serves as multiple for the delay
     * @param delay      delay between each animation in ms
     */
    public void queueAnimation(float xPos, float yPos, com.github.mikephil.charting.components.YAxis.AxisDependency axis, int delayIndex, int delay) {
        Runnable animation = createAnimationTask(xPos, yPos, axis);

        // Before layout the view port has no size, so a posted move would have nothing to move;
        // queued jobs wait in mJobs until the chart has its dimensions.
        if (mViewPortHandler.hasChartDimens()) {
            postDelayed(animation, (delayIndex * delay));
        } else {
            mJobs.add(animation);
        }
    }
}
