/*
 * Holds summaries keyed and sorted by their date; adding a summary for a date already present
 * replaces the earlier one.
 */
package com.albenix.sleepstylezh.model3;

import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;

public class SleepSummaryMap {
    final SortedMap<LocalDate, SleepSummary> byDate;

    /**
     * Keeps the given map itself, and getByDate returns that same map, so changes made through any
     * of these references show in all of them.
     */
    public SleepSummaryMap(final SortedMap<LocalDate, SleepSummary> byDate) {
        this.byDate = byDate;
    }

    public void addSummary(final SleepSummary summary) {
        // The key is the summary's date at the time of adding; changing a summary's date later
        // does not move its entry.
        byDate.put(summary.getDate(), summary);
    }

    public SleepSummary getSummary(LocalDate date) {
        return byDate.get(date);
    }

    public SortedMap<LocalDate, SleepSummary> getByDate() {
        return byDate;
    }

    public boolean isEmpty() {
        return byDate.isEmpty();
    }

    public SleepSummaryMap() {
        byDate = new TreeMap<>();
    }
}
