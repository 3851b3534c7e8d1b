package com.albenix.sleepstylezh.summary;

import org.joda.time.LocalDate;

/**
 * Uses the whole ISO week (Monday to Sunday) of the day when it ends on or before the end date.
 */
public class WeekPeriodResolver implements PeriodResolver {

    @Override
    public Period resolve(LocalDate day, LocalDate end) {
        LocalDate weekEnd = day.dayOfWeek().withMaximumValue();

        // An unfinished week falls back to the last 7 days up to the end date.
        if (weekEnd.isAfter(end)) {
            // Gives 7 days including end, e.g. an end date on a Wednesday starts on the Thursday
            // before.
            day = end.minusDays(6);
        } else {
            day = day.dayOfWeek().withMinimumValue();
            end = weekEnd;
        }

        return new Period(day, end);
    }
}
