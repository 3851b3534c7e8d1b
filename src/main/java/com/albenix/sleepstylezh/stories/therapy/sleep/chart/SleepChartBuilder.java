/*
 * Lays out one chart period day by day. Each day gets the next x index and is handed to a
 * ChartDataPopulator as padding (week entry), as an empty day (day entry) or as a real record.
 * dayIndex and currentDate are fields shared by fillPadding, fillRecords and fillWeek. build
 * resets them and calls the three in that order, each one continuing from where the previous
 * stopped.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

public class SleepChartBuilder {
    private final ChartDataFactory dataSource;
    private final ChartRendererFactory factory;

    /**
     * chartData and renderer are replaced on every build call; the index and date cursors are too.
     */
    ChartDataStore chartData;
    ChartDataPopulator renderer;
    int dayIndex;
    LocalDate currentDate;

    public SleepChartBuilder(ChartDataFactory dataSource,
                             ChartRendererFactory factory) {
        this.dataSource = dataSource;
        this.factory = factory;
    }

    /**
     * Appends trailing slots after the records, first paddingAfter week entries and then daysAfter
     * day entries. For example, with dayIndex 10, paddingAfter 2 and daysAfter 3, indices 10 and
     * 11 become week entries, 12 to 14 day entries, and dayIndex ends at 15.
     */
    void fillWeek(LocalDate endDate, ChartScales scales, PeriodLayout layout) {
        int paddingAfter = layout.getPaddingAfter(endDate);
        int daysAfter = layout.getDaysAfter(endDate);

        int paddingEnd = dayIndex + paddingAfter;
        while (dayIndex < paddingEnd) {
            renderer.addWeekEntry(dayIndex, currentDate);
            dayIndex++;
            currentDate = currentDate.plusDays(1);
        }

        int daysEnd = dayIndex + daysAfter;
        while (dayIndex < daysEnd) {
            renderer.addDayEntry(dayIndex, currentDate, scales);
            dayIndex++;
            currentDate = currentDate.plusDays(1);
        }
    }

    /**
     * Walks from currentDate through endDate inclusive: a missing record gives a day entry, a
     * zeroed summary or one with zero total hours gives a week entry, and a StandardSleepSummary
     * gives a data entry. Any other summary type with nonzero hours adds nothing, but the index
     * and date still advance, so later x indices stay aligned with dates.
     */
    void fillRecords(SortedMap<LocalDate, SleepSummary> records,
                     LocalDate endDate,
                     ChartScales scales) {
        // The summary is looked up before the loop and again after each one-day step, so every
        // loop pass sees the record for its own date.
        SleepSummary summary = records.get(currentDate);

        while (!currentDate.isAfter(endDate)) {
            if (summary == null) {
                renderer.addDayEntry(dayIndex, currentDate, scales);
            } else if (summary instanceof ZeroedSleepSummary || summary.getTotalHours() == 0) {
                renderer.addWeekEntry(dayIndex, currentDate);
            } else if (summary instanceof StandardSleepSummary) {
                renderer.addEntry(dayIndex, summary, scales);
            }

            dayIndex++;
            currentDate = currentDate.plusDays(1);
            summary = records.get(currentDate);
        }
    }

    /**
     * The for loop runs paddingBefore - dayIndex times; i and dayIndex rise together. Since build
     * sets dayIndex to 0, this gives paddingBefore week entries, followed by daysBefore day
     * entries. For example, with 3 and 4, indices 0 to 2 are padding, 3 to 6 are empty days, and
     * currentDate ends 7 days after the start.
     */
    void fillPadding(LocalDate endDate, ChartScales scales, PeriodLayout layout) {
        int paddingBefore = layout.getPaddingBefore(endDate);
        int daysBefore = layout.getDaysBefore(endDate);

        for (int i = dayIndex; i < paddingBefore; i++) {
            renderer.addWeekEntry(dayIndex, currentDate);
            dayIndex++;
            currentDate = currentDate.plusDays(1);
        }

        int daysEnd = dayIndex + daysBefore;
        while (dayIndex < daysEnd) {
            renderer.addDayEntry(dayIndex, currentDate, scales);
            dayIndex++;
            currentDate = currentDate.plusDays(1);
        }
    }

    /**
     * If dt has no record, the last date steps back one day; with a record, dt is kept.
     */
    LocalDate resolveLastDate(SortedMap<LocalDate, SleepSummary> records, LocalDate dt) {
        return (records.get(dt) == null) ? dt.minusDays(1) : dt;
    }

    /**
     * The padding and start date come from endDate. After fillPadding, currentDate equals endDate,
     * because the start was endDate minus both counts. fillRecords then runs from there through
     * lastDate, which is derived from startDate, and fillWeek pads after lastDate.
     */
    public ChartDataStore build(SortedMap<LocalDate, SleepSummary> records,
                                LocalDate endDate,
                                LocalDate startDate,
                                ChartScales scales,
                                PeriodLayout layout) {
        LocalDate lastDate = resolveLastDate(records, startDate);

        LocalDate initialStartDate = computeStartDate(endDate, layout);
        // The store is created with the first plotted date before the populator that fills it.
        chartData = dataSource.createStore(initialStartDate);

        renderer = factory.createRenderer(chartData);

        // Resets the shared cursors so a second build on the same instance starts from index 0 and
        // the new start date.
        dayIndex = 0;
        currentDate = initialStartDate;

        fillPadding(endDate, scales, layout);
        fillRecords(records, lastDate, scales);
        fillWeek(lastDate, scales, layout);

        return chartData;
    }

    /**
     * Counts back both leading counts from dt. With paddingBefore 2 and daysBefore 5, the start
     * date is 7 days before dt.
     */
    LocalDate computeStartDate(LocalDate dt, PeriodLayout layout) {
        int paddingBefore = layout.getPaddingBefore(dt);
        int daysBefore = layout.getDaysBefore(dt);

        LocalDate initialStartDate = dt.minusDays(paddingBefore).minusDays(daysBefore);

        return initialStartDate;
    }
}
