package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import c.b.a.a.d.n;

import java.util.List;

/**
 * Entries and labels pair by index, and EntryBuilder always fills both to the same length.
 */
public class ChartValues {
    public final List<n> entries;
    public final List<String> labels;

    public ChartValues(List<n> entries, List<String> labels) {
        this.entries = entries;
        this.labels = labels;
    }
}
