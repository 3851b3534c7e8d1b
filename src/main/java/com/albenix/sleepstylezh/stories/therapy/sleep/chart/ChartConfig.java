/*
 * Describes one period view of the sleep chart: its x extents and ChartBounds, factories for its
 * index selector, period layout, axis style and interaction, and numbers such as spacing, step
 * size, visible count and colours.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public interface ChartConfig {
    float getEndX();

    float getStartX();

    ChartBounds getBounds();

    IndexSelector createRenderer(AnimatedSleepChart chart);

    PeriodLayout createPeriodLayout();

    ChartAxisStyle createAxisStyle();

    ChartInteraction createInteraction(ChartDataStore store);

    boolean isClipped();

    boolean isCentered();

    float getIndexSpacing();

    float getHeaderSpacing();

    int getStepSize();

    int getVisibleCount();

    int getHighlightColor();

    int getCircleColor();
}
