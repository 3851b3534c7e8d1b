package com.albenix.sleepstylezh.i.settings;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Helper class for common date/time formatters.
 */
public class DateTimeFormats {
    /**
     * Formatter for full timestamps of format 1981-04-17T23:57:10.132Z
     *
     * @return The formatter.
     */
    public static DateTimeFormatter fullTimestampFormatter() {
        // 'Z' is a literal here, so the DateTime's own zone fields are printed unconverted and no
        // offset is parsed.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * Formatter for ISO time without millis, in UTC, e.g. 1981-04-17T23:57:10Z.
     * @return The formatter.
     */
    public static DateTimeFormatter isoUtcFormatter() {

        // Prints after converting to UTC and parses into UTC, with no millis.
        return ISODateTimeFormat.dateTimeNoMillis().withZoneUTC();
    }

    /**
     * Formatter for printing a DateTime in a format parsable back to DateTime
     * @return the formatter.
     */
    public static DateTimeFormatter isoRoundTripFormatter() {
        DateTimeParser parser = ISODateTimeFormat.dateTimeParser().getParser();
        DateTimePrinter printer = ISODateTimeFormat.dateTime().getPrinter();
        // Prints with millis and offset but parses any ISO form, returning UTC.
        return new DateTimeFormatterBuilder().append(printer, parser).toFormatter().withZoneUTC();
    }

    /**
     * Formatter for date in ISO8601 date form. E.g.: 2016-02-02.
     * @return the formatter.
     */
    public static DateTimeFormatter dateFormatter() {
        // Date only, with no zone or time part.
        return DateTimeFormat.forPattern("yyyy-MM-dd");
    }
}
