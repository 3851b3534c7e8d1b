/*
 * Creates one ChartDataPopulator for each data store and reuses the same context and entry factory
 * for every one.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;

public class ChartRendererFactory {

    private final ChartEntryFactory entryFactory;
    private final Context context;

    public ChartRendererFactory(Context context, ChartEntryFactory entryFactory) {
        this.context = context;
        this.entryFactory = entryFactory;
    }

    /**
     * Each call returns a new populator bound to the given store; SleepChartBuilder.build asks for
     * one per build.
     */
    public ChartDataPopulator createRenderer(ChartDataStore chartData) {
        return new ChartDataPopulator(context, entryFactory, chartData);
    }
}
