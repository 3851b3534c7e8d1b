/*
 * Fills a ChartDataStore one x index at a time. Each call registers a SleepSummary at that index
 * and appends points built by ChartEntryFactory to the store's extras lists. Because the lists are
 * appended to, their positions follow call order, not the index value.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;

import com.albenix.sleepstylezh.model3.BlankSleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

import org.joda.time.LocalDate;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class ChartDataPopulator {
    private final ChartEntryFactory entryFactory;
    private final ChartDataStore store;

    public ChartDataPopulator(Context context, ChartEntryFactory entryFactory, ChartDataStore store) {
        this.entryFactory = entryFactory;
        this.store = store;
    }

    /**
     * Placeholder column for a day without data: a BlankSleepSummary plus placeholder points in
     * all three lists, with the max point going to the leak list and the min point to the AHI
     * list.
     */
    public void addDayEntry(int index, LocalDate date, ChartScales chartScales) {
        SleepSummary summary = new BlankSleepSummary(date);
        store.addEntry(summary, index);

        Entry entry = entryFactory.createBarMaxPoint(index, chartScales);
        store.getExtras()
                .getAverageLeakEntries()
                .add(entry);

        Entry entry2 = entryFactory.createBarMinPoint(index, chartScales);
        store.getExtras()
                .getAhiEntries()
                .add(entry2);

        BarEntry entry3 = entryFactory.createBarHoursPoint(index, chartScales);
        store.getExtras()
                .getTotalHoursEntries()
                .add(entry3);
    }

    /**
     * Week placeholder: a ZeroedSleepSummary and a zero-hours bar only, so each such call leaves
     * the leak and AHI lists one point shorter than the hours list.
     */
    public void addWeekEntry(int index, LocalDate date) {
        SleepSummary summary = new ZeroedSleepSummary(date);
        store.addEntry(summary, index);

        BarEntry barEntry = entryFactory.createZeroHoursPoint(index);
        store.getExtras()
                .getTotalHoursEntries()
                .add(barEntry);
    }

    /**
     * Real data: the leak point carries the high-leak flag and the hours bar the low-compliance
     * flag, each scaled by chartScales.
     */
    public void addEntry(int index, SleepSummary summary, ChartScales chartScales) {
        store.addEntry(summary, index);

        Entry leakIndex = entryFactory.createLeakPoint(index, summary.getAverageLeak(), summary.isHighLeak(), chartScales);
        store.getExtras()
                .getAverageLeakEntries()
                .add(leakIndex);

        Entry ahiIndex = entryFactory.createAhiPoint(index, summary.getAveAhi(), chartScales);
        store.getExtras()
                .getAhiEntries()
                .add(ahiIndex);

        BarEntry hourIndex = entryFactory.createHoursPoint(index, summary.getTotalHours(), summary.isLowCompliedTime(), chartScales);
        store.getExtras()
                .getTotalHoursEntries()
                .add(hourIndex);
    }
}
