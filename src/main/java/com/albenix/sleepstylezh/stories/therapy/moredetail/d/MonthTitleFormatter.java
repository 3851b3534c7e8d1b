/*
 * Chooses the monthly screen title. A month that ended before the given end date gets a localized
 * month-and-year name, and any other month gets a fixed string resource.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.albenix.sleepstylezh.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.LocalDate;

public class MonthTitleFormatter {

    private final String monthFormat;
    private final SimpleDateFormat noDataTitle;

    public MonthTitleFormatter(Resources resources, Locale locale) {
        this.monthFormat = resources.getString(R.string.sleep_last_30_days);
        this.noDataTitle = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMM yyyy"), locale);
    }

    /**
     * True only when the last day of the selected month is strictly earlier than today. The
     * day-of-month in selectedDate does not matter.
     */
    private boolean isMonthEndBefore(LocalDate selectedDate, LocalDate today) {
        return selectedDate.dayOfMonth().withMaximumValue().isBefore(today);
    }

    /**
     * For example, take selectedDate on day 10 of a 30-day month and endDate on day 15 of the same
     * month: day 30 is not before day 15, so the resource string is returned. With endDate on day
     * 1 of the next month, the month-year text is returned instead.
     */
    public String formatTitle(LocalDate selectedDate, LocalDate endDate) {
        if (isMonthEndBefore(selectedDate, endDate)) {
            return noDataTitle.format(selectedDate.toDate());
        } else {
            return monthFormat;
        }
    }
}
