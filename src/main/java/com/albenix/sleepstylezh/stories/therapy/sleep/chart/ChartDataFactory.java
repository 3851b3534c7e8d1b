/*
 * Builds a new ChartDataStore for a given date, handing every store it creates the same
 * DateLabelFormatter.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatter;

import org.joda.time.LocalDate;

public class ChartDataFactory {
    private final DateLabelFormatter formatter;

    public ChartDataFactory(DateLabelFormatter formatter) {
        this.formatter = formatter;
    }

    public ChartDataStore createStore(LocalDate today) {
        return new ChartDataStore(today, formatter);
    }
}
