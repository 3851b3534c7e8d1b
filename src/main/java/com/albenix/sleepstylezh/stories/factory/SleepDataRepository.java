/*
 * Supplies sleep data by asking RangeSimulator to produce summaries from a computed start date up
 * to yesterday. Both ends of the range are read again on each call, so the window moves forward
 * with the clock. getDayMap is the by-date view of the same result that getSummary returns.
 */
package com.albenix.sleepstylezh.stories.factory;

import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.stories.factory.range.RangeSimulator;

public class SleepDataRepository implements SleepDataSource {

    private final YesterdayDateProvider endDates;
    private final StartDateCalculator startDates;
    private final RangeSimulator ranges;

    public SleepDataRepository(YesterdayDateProvider dates, StartDateCalculator start, RangeSimulator ranges) {
        this.endDates = dates;
        this.startDates = start;
        this.ranges = ranges;
    }

    @Override
    public SortedMap<LocalDate, SleepSummary> getDayMap() {
        // Builds the whole range again and keeps only its date map, because no result is stored
        // between calls.
        return getSummary().getByDate();
    }

    @Override
    public SleepSummaryMap getSummary() {
        // With StartDateCalculator the start is 181 days before the clock's today, so the range
        // ends one day after that start offset is counted from.
        final LocalDate from = startDates.getStartDate();
        final LocalDate to = endDates.yesterday();
        return ranges.simulateRange(from, to);
    }

}
