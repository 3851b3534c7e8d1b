/*
 * Cuts the short weekday text from pattern "E" down to its last code point; stepping back one code
 * point from the end keeps a surrogate pair whole.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class WeekdayLastLetterFormatter implements WeekdayTextFormatter {

    @Override
    public String formatWeekday(LocalDate day) {
        String fullWeekday = DateTimeFormat.forPattern("E").print(day);
        return fullWeekday.substring(fullWeekday.offsetByCodePoints(fullWeekday.length(), -1));
    }
}
