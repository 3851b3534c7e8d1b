/*
 * Week-view selector that maps an x index to the index of the Thursday in the same week before
 * calling onDragged or selectAt.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class WeekIndexSelector extends AbstractXIndexSelector {

    public WeekIndexSelector(AnimatedSleepChart chart, ChartRendererConfig defaults) {
        super(chart, defaults);
    }

    @Override
    public void selectIndex(int xIndex) {
        onDragged(getValueAtTouch(), indexOfDate(xIndex));
    }

    @Override
    public void hoverIndex(int xIndex) {
        // Out-of-range input returns before selectAt; indexOfDate can still return -1 when no
        // entry exists for that Thursday.
        if (!isInRange(xIndex)) {
            return;
        }

        float newIndex = indexOfDate(xIndex);
        selectAt(newIndex);
    }

    float indexOfDate(int xIndex) {
        if (!isInRange(xIndex)) {
            return -1;
        }

        com.albenix.sleepstylezh.model3.SleepSummary chartEntry = dataStore.getEntry(xIndex);
        LocalDate lower = chartEntry.getDate();

        // Joda weeks run Monday to Sunday, so a Monday moves forward three days and a Sunday moves
        // back three.
        LocalDate midWeek = lower.withDayOfWeek(DateTimeConstants.THURSDAY);
        com.google.common.base.Optional<Integer> index = dataStore.indexOf(midWeek);
        if (!index.isPresent()) {
            return -1;
        }

        return index.get().intValue();
    }

}
