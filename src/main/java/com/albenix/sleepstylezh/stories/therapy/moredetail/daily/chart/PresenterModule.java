/*
 * Dagger module whose one @Provides method builds a LeakChartFactory from the context, entry
 * builder factory, legacy time formatter and chart colors.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.content.Context;

import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LeakChartFactory;
import com.albenix.sleepstylezh.i.settings.LegacyTimeFormatter;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {
    /**
     * Without a scope annotation, each request for a LeakChartFactory gets a new one.
     */
    @Provides
    LeakChartFactory createPresenter(Context context, EntryBuilderFactory entryBuilderFactory, LegacyTimeFormatter legacyTimeFormatter, ChartColors colors) {
        return new LeakChartFactory(context, entryBuilderFactory, legacyTimeFormatter, colors);
    }
}
