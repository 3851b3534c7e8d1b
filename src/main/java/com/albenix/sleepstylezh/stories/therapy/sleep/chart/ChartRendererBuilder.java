/*
 * Collects a chart, animator, viewport handler, PointMapper and ChartParams through chained
 * setters, and build() passes them to a new BarHighlightRenderer; setColors is the setter that
 * supplies the ChartParams.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class ChartRendererBuilder {
    private ChartAnimator animator;
    private ViewPortHandler viewPortHandler;
    private AbstractChartView chart;
    private PointMapper theme;
    private ChartParams params;

    /**
     * Nothing is checked here; the renderer constructor reads params and calls chart, so build()
     * throws NullPointerException if either was never set.
     */
    public BarHighlightRenderer build() {
        return new BarHighlightRenderer(chart, animator,
                viewPortHandler, theme, params);
    }

    public ChartRendererBuilder setAnimator(ChartAnimator animator) {
        this.animator = animator;
        return this;
    }

    public ChartRendererBuilder setColors(ChartParams params) {
        this.params = params;
        return this;
    }

    public ChartRendererBuilder setChart(AbstractChartView chart) {
        this.chart = chart;
        return this;
    }

    public ChartRendererBuilder setViewport(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
        return this;
    }

    public ChartRendererBuilder setTheme(PointMapper theme) {
        this.theme = theme;
        return this;
    }
}
