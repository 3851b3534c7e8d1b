/*
 * Holds three growing entry lists, for average leak, AHI and total hours. Callers read them one at
 * a time or wrapped as series lists for building chart data sets. Each series getter builds a new
 * outer list on every call, but the inner lists are shared, so entries added later show up in
 * series fetched earlier.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartDataHolder {
    private List<com.github.mikephil.charting.data.Entry> averageLeakEntries;
    private List<com.github.mikephil.charting.data.Entry> ahiEntries;
    private List<com.github.mikephil.charting.data.BarEntry> totalHoursEntries;

    public ChartDataHolder() {
        this.averageLeakEntries = new ArrayList<>();
        this.ahiEntries = new ArrayList<>();
        this.totalHoursEntries = new ArrayList<>();
    }

    public List<com.github.mikephil.charting.data.Entry> getAhiEntries() {
        return ahiEntries;
    }

    /**
     * A one-element list, so a consumer reads the bar entries at index 0.
     */
    public List<List<com.github.mikephil.charting.data.BarEntry>> getTotalHoursSeries() {
        List<List<com.github.mikephil.charting.data.BarEntry>> dataSet = new ArrayList<>();
        dataSet.add(totalHoursEntries);
        return dataSet;
    }

    /**
     * The order is fixed: index 0 is average leak and index 1 is AHI. Swapping the two adds
     * changes which list a reader finds at each index.
     */
    public List<List<com.github.mikephil.charting.data.Entry>> getLineSeries() {
        List<List<com.github.mikephil.charting.data.Entry>> dataSet = new ArrayList<>();
        dataSet.add(averageLeakEntries);
        dataSet.add(ahiEntries);
        return dataSet;
    }

    public List<com.github.mikephil.charting.data.BarEntry> getTotalHoursEntries() {
        return totalHoursEntries;
    }

    public List<com.github.mikephil.charting.data.Entry> getAverageLeakEntries() {
        return averageLeakEntries;
    }
}
