package com.albenix.sleepstylezh.i.settings;

import android.content.Context;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

/**
 * Provides formatting of times in the fixed 12-hour "h:mm a" pattern.
 */
public class LegacyTimeFormatter {
    private final SimpleDateFormat timeFormat;

    public LegacyTimeFormatter(Context context) {
        // Fixed pattern in the default locale and zone; the DateTime's own zone is ignored.
        timeFormat = new SimpleDateFormat("h:mm a");
    }

    public String formatTime(DateTime dateTime) {
        return timeFormat.format(dateTime.getMillis());
    }
}
