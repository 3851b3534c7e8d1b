/*
 * Builds relative time strings for a DateTime measured against a base time. It checks the NEVER
 * sentinel first, then gaps under a minute, and otherwise delegates to PrettyTime in the given
 * locale.
 */
package com.albenix.sleepstylezh.i.settings;

import android.content.res.Resources;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.util.config.NeverTimes;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Provides formatting for time-ago strings.
 */
public class TimeAgoFormatter {
    private final Resources resources;
    private final Locale locale;

    public TimeAgoFormatter(Resources resources, Locale locale) {
        this.resources = resources;
        this.locale = locale;
    }

    private int minutesBetween(DateTime start, DateTime end) {
        return Minutes.minutesBetween(start, end).getMinutes();
    }

    public String formatRelative(DateTime dateTime, DateTime base) {
        // PrettyTime is anchored at base, so results are relative to it rather than to the current
        // time.
        org.ocpsoft.prettytime.PrettyTime prettyTime = new org.ocpsoft.prettytime.PrettyTime(base.toDate(), locale);

        // The match is by instant, so a value in any zone at that moment counts as never.
        if (dateTime.isEqual(NeverTimes.NEVER)) {
            return resources.getString(R.string.never);
        }
        // Minutes are truncated toward zero, so a 59-second gap gives 0 and a dateTime after base
        // gives a negative count; both produce the less-than-a-minute string.
        if (minutesBetween(dateTime, base) < 1) {
            return resources.getString(R.string.less_than_a_minute_ago);
        }
        return prettyTime.format(dateTime.toDate());
    }
}
