package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.net.Uri;

import com.albenix.sleepstylezh.summary.SummaryCalculator;

/**
 * Immutable references for one chart source. The constructors differ only in optionalExtra: one
 * builds it from the given calculator, the other from Optional.absent().
 */
public class ChartSourceConfig {
    public final String name;
    public final Uri uri;
    public final ChartConfig settings;
    public final DateAdjuster dateAdjuster;
    public final com.google.common.base.Optional<SummaryCalculator> optionalExtra;

    public ChartSourceConfig(String name, ChartConfig settings, DateAdjuster dateAdjuster, Uri uri,
                             SummaryCalculator extra) {
        this.name = name;
        this.settings = settings;
        this.dateAdjuster = dateAdjuster;
        this.uri = uri;
        this.optionalExtra = com.google.common.base.Optional.fromNullable(extra);
    }

    public ChartSourceConfig(String name, ChartConfig settings, DateAdjuster dateAdjuster, Uri uri) {
        this.name = name;
        this.settings = settings;
        this.dateAdjuster = dateAdjuster;
        this.uri = uri;
        this.optionalExtra = com.google.common.base.Optional.absent();
    }
}
