/*
 * Formats a start and end time as one range title for the weekly screen, using locale-aware
 * patterns.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import android.content.res.Resources;
import android.text.format.DateFormat;

import com.albenix.sleepstylezh.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class DateRangeFormatter {

    private final String dash;
    private final SimpleDateFormat endFormat;
    private final SimpleDateFormat startFormat;

    /**
     * Best patterns are picked from skeletons for the given locale, so field order and separators
     * follow that locale. Only the end pattern includes the year.
     */
    public DateRangeFormatter(Resources resources, Locale locale) {
        dash = resources.getString(R.string.sym_en_dash);
        startFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dd MMM"), locale);
        endFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dd MMM yyyy"), locale);
    }

    /**
     * The result is the start text, a space, the dash resource, a space, then the end text. Both
     * times are converted to java.util.Date and formatted in the default time zone.
     */
    public String formatRange(DateTime startTime, DateTime endTime) {
        return startFormat.format(startTime.toDate()) + " " + dash + " " + endFormat.format(endTime.toDate());
    }
}
