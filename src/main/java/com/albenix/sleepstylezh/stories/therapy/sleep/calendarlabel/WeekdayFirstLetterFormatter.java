/*
 * Cuts the short weekday text from pattern "E" down to its first code point, so a surrogate pair
 * is never split.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class WeekdayFirstLetterFormatter implements WeekdayTextFormatter {

    @Override
    public String formatWeekday(LocalDate day) {
        String fullWeekday = DateTimeFormat.forPattern("E").print(day);
        return fullWeekday.substring(0, fullWeekday.offsetByCodePoints(0, 1));
    }
}
