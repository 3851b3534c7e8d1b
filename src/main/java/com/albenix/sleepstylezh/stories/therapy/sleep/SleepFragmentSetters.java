/*
 * Writes each dependency straight into a field of SleepFragment, one static method per field.
 * SleepComponent calls all nine in a single injectFragment pass. No method checks for null, and
 * each one overwrites whatever the field held before.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartColors;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.PeriodRegistry;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.SleepChartConfigurator;

public final class SleepFragmentSetters {
    /**
     * Stores the ChartColors into the fragment's chartColors field.
     */
    public static void injectSleepDataSource(SleepFragment instance, ChartColors sleepDataSource) {
        instance.chartColors = sleepDataSource;
    }

    public static void injectChartFactory(SleepFragment instance, SleepChartConfigurator chartFactory) {
        instance.chartFactory = chartFactory;
    }

    public static void injectChartTypeListener(SleepFragment instance, PeriodRegistry chartTypeListener) {
        instance.chartTypeListener = chartTypeListener;
    }

    public static void injectDemoModeChecker(SleepFragment instance, DemoModePreferences demoModeChecker) {
        instance.demoModeChecker = demoModeChecker;
    }

    public static void injectEventDispatcher(SleepFragment instance, EventDispatcher eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }

    /**
     * Stores the LogicalDayResolver into the fragment's logicalDayResolver field.
     */
    public static void injectTimeProvider(SleepFragment instance, LogicalDayResolver timeProvider) {
        instance.logicalDayResolver = timeProvider;
    }

    /**
     * Stores the SleepSummaryBuilder into the fragment's dayKey field.
     */
    public static void injectDayKey(SleepFragment instance, SleepSummaryBuilder dayKey) {
        instance.dayKey = dayKey;
    }

    public static void injectSleepDataProvider(SleepFragment instance, SleepDataSource sleepDataProvider) {
        instance.sleepDataProvider = sleepDataProvider;
    }

    public static void injectSelectedDateProvider(SleepFragment instance, LocalDateSupplier selectedDateProvider) {
        instance.selectedDateProvider = selectedDateProvider;
    }
}
