package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the three entry lists behind the chart. They are created empty and never replaced.
 */
public class ChartDataHolder {
    private List<c.b.a.a.d.n> averageLeakEntries;
    private List<c.b.a.a.d.n> ahiEntries;
    private List<c.b.a.a.d.c_2> totalHoursEntries;

    public ChartDataHolder() {
        this.averageLeakEntries = new ArrayList<>();
        this.ahiEntries = new ArrayList<>();
        this.totalHoursEntries = new ArrayList<>();
    }

    public List<c.b.a.a.d.n> getAhiEntries() {
        return ahiEntries;
    }

    public List<List<c.b.a.a.d.c_2>> getTotalHoursSeries() {
        List<List<c.b.a.a.d.c_2>> dataSet = new ArrayList<>();
        dataSet.add(totalHoursEntries);
        return dataSet;
    }

    /**
     * Builds a new outer list on each call, but the inner lists are the live ones. createLineData
     * indexes by this order: leak, then AHI.
     */
    public List<List<c.b.a.a.d.n>> getLineSeries() {
        List<List<c.b.a.a.d.n>> dataSet = new ArrayList<>();
        dataSet.add(averageLeakEntries);
        dataSet.add(ahiEntries);
        return dataSet;
    }

    public List<c.b.a.a.d.c_2> getTotalHoursEntries() {
        return totalHoursEntries;
    }

    public List<c.b.a.a.d.n> getAverageLeakEntries() {
        return averageLeakEntries;
    }
}
