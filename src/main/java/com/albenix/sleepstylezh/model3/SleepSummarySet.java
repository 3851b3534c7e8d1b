/*
 * Wraps a sorted set of summaries and exposes only iteration. With the default TreeSet the order
 * is by date, and a summary whose date is already present is not added.
 */
package com.albenix.sleepstylezh.model3;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class SleepSummarySet {
    private final SortedSet<SleepSummary> summaries;

    /**
     * Keeps the given set itself, so its ordering rule applies and outside changes to it show
     * through.
     */
    public SleepSummarySet(final SortedSet<SleepSummary> summaries) {
        this.summaries = summaries;
    }

    public Iterator<SleepSummary> summaryIterator() {
        return summaries.iterator();
    }

    public SleepSummarySet() {
        summaries = new TreeSet<>();
    }
}
