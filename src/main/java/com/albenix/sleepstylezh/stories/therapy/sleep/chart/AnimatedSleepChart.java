package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;

public class AnimatedSleepChart extends AbstractChartView {
    public AnimatedSleepChart(Context context, ChartDataStore chartData, ChartScales scales) {
        super(context, chartData, scales);
    }

    private Runnable createAnimationTask(float xPos, float yPos, c.b.a.a.c.g_2.a_2 axis) {
        float barHeight = B(axis) / x.p();
        float barWidth = getXAxis().E().size() / x.o();

        return new c.b.a.a.h.a_2(
                x, xPos - barWidth / 2, yPos + barHeight / 2, d(c.b.a.a.c.g_2.a_2.LEFT), this);
    }

    /**
     * @param delayIndex index that serves as multiple for the delay
     * @param delay      delay between each animation in ms
     */
    public void queueAnimation(float xPos, float yPos, c.b.a.a.c.g_2.a_2 axis, int delayIndex, int delay) {
        Runnable animation = createAnimationTask(xPos, yPos, axis);

        if (x.q()) {
            postDelayed(animation, (delayIndex * delay));
        } else {
            I.add(animation);
        }
    }
}
