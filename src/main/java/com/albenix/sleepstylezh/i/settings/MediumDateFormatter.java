/*
 * Formats LocalDates in the device's medium date style, using a formatter fetched once from
 * Android's DateFormat helper in the constructor.
 */
package com.albenix.sleepstylezh.i.settings;

import android.content.Context;

import java.text.DateFormat;

import org.joda.time.LocalDate;

/**
 * Provides formatting of dates using the device's user preferences.
 */
public class MediumDateFormatter {
    private final DateFormat formatter;

    public MediumDateFormatter(Context context) {
        formatter = android.text.format.DateFormat.getMediumDateFormat(context);
    }

    public String formatDate(LocalDate date) {
        // toDate converts the LocalDate to the start of that day in the default zone before
        // formatting.
        return formatter.format(date.toDate());
    }
}
