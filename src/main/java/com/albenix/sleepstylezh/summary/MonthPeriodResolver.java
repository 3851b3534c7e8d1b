package com.albenix.sleepstylezh.summary;

import org.joda.time.LocalDate;

/**
 * Uses the whole calendar month of the day when it ends on or before the end date.
 */
public class MonthPeriodResolver implements PeriodResolver {

    @Override
    public Period resolve(LocalDate day, LocalDate end) {
        LocalDate monthEnd = day.dayOfMonth().withMaximumValue();

        // An unfinished month falls back to the last 30 days up to the end date.
        if (monthEnd.isAfter(end)) {
            // Gives 30 days including end. For example, an end date on the 20th starts on the 20th
            // minus 29 days.
            day = end.minusDays(29);
        } else {
            day = day.dayOfMonth().withMinimumValue();
            end = monthEnd;
        }

        return new Period(day, end);
    }
}
