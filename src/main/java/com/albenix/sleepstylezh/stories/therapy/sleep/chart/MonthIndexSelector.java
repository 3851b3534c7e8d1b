/*
 * Month-view selector that maps any x index to the index of a fixed day in the same month before
 * passing it to onDragged or selectAt.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.LocalDate;

public class MonthIndexSelector extends AbstractXIndexSelector {

    public MonthIndexSelector(AnimatedSleepChart chart, ChartRendererConfig defaults) {
        super(chart, defaults);
    }

    @Override
    public void selectIndex(int xIndex) {
        onDragged(getValueAtTouch(), indexOfDate(xIndex));
    }

    @Override
    public void hoverIndex(int xIndex) {
        float newIndex = indexOfDate(xIndex);
        selectAt(newIndex);
    }

    /**
     * Returns -1 when xIndex is out of range or no entry exists for the target date; hoverIndex
     * passes that -1 to selectAt unchecked.
     */
    float indexOfDate(int xIndex) {
        if (!isInRange(xIndex)) {
            return -1;
        }

        com.albenix.sleepstylezh.model3.SleepSummary chartEntry = dataStore.getEntry(xIndex);
        LocalDate lower = chartEntry.getDate();

        // The day is 16 for 31-day months, 17 for 30-day months, and 18 or 19 for a February of 29
        // or 28 days.
        int midMonthDate = 16 + (31 - lower.dayOfMonth().getMaximumValue());

        LocalDate midMonth = lower.withDayOfMonth(midMonthDate);
        com.google.common.base.Optional<Integer> index = dataStore.indexOf(midMonth);
        if (!index.isPresent()) {
            return -1;
        }

        return index.get().intValue();
    }
}
