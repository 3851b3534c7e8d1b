/*
 * Labels the Monday-to-Sunday week holding a date as "start - end year" in uppercase; subclasses
 * change only the pattern used for both ends.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class WeekRangeFormatter implements RangeTextFormatter {
    protected DateTimeFormatter formatter;

    public WeekRangeFormatter() {
        formatter = DateFormatFactory.dayMonthFormatter();
    }

    @Override
    public String format(LocalDate day) {
        // Both ends stay in the same ISO week, so for a Wednesday the Monday is two days earlier
        // and the Sunday four days later.
        LocalDate firstDayOfWeek = day.withDayOfWeek(DateTimeConstants.MONDAY);
        LocalDate lastDayOfWeek = day.withDayOfWeek(DateTimeConstants.SUNDAY);
        String startDate = formatter.print(firstDayOfWeek);
        String endDate = formatter.print(lastDayOfWeek);

        // The year is taken from the given day, not from either end, so a week crossing New Year
        // shows the year of the day passed in.
        String year = " " + day.year().getAsText();
        String text = startDate + " - " + endDate + year;

        return text.toUpperCase();
    }
}
