/*
 * Pairs the chart entries with their x-axis labels; EntryBuilder fills both lists in step, so
 * label i belongs to entry i.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ChartValues {
    public final List<Entry> entries;
    public final List<String> labels;

    public ChartValues(List<Entry> entries, List<String> labels) {
        this.entries = entries;
        this.labels = labels;
    }
}
