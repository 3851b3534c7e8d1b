/*
 * Static setters that assign collaborators into the package-private fields of a
 * BaseDetailFragment, one setter per field, and each call simply overwrites that field. They must
 * have run before onActivityCreated starts the loader. The loader reads dataSource, and
 * onLoadFinished reads the calculators and formatters, so a skipped setter leaves a null that
 * fails there. selectedDate, binding and summary are not set here.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.summary.TrendCalculator;
import com.albenix.sleepstylezh.summary.SummaryCalculator;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

import java.util.Locale;

public final class DetailFragmentInjector {

    public static void injectNavigator(BaseDetailFragment instance, DemoModePreferences navigator) {
        instance.navigator = navigator;

    }
    public static void injectValueFormatter(BaseDetailFragment instance, HoursMinutesFormatter valueFormatter) {
        instance.valueFormatter = valueFormatter;

    }
    public static void injectSummarizer(BaseDetailFragment instance, TrendCalculator summarizer) {
        instance.summarizer = summarizer;

    }
    public static void injectLocale(BaseDetailFragment instance, Locale locale) {
        instance.locale = locale;

    }
    /**
     * Read by the monthly screen. The field set by injectCalculator is the one the weekly screen
     * reads.
     */
    public static void injectSecondaryCalculator(BaseDetailFragment instance, SummaryCalculator secondaryCalculator) {
        instance.secondaryCalculator = secondaryCalculator;
    }

    /**
     * Only the monthly screen reads titleFormatter, and only the weekly screen reads
     * rangeFormatter.
     */
    public static void injectTitleFormatter(BaseDetailFragment instance, MonthTitleFormatter titleFormatter) {
        instance.titleFormatter = titleFormatter;
    }

    public static void injectDataSource(BaseDetailFragment instance, SleepDataSource dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectCalculator(BaseDetailFragment instance, SummaryCalculator calculator) {
        instance.calculator = calculator;
    }
    public static void injectRangeFormatter(BaseDetailFragment instance, DateRangeFormatter dateRangeFormatter) {
        instance.rangeFormatter = dateRangeFormatter;
    }
}
