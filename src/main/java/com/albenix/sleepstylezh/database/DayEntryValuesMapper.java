/*
 * Converts a sleep summary into ContentValues for the dayentry table, storing the date as a day
 * number and times as seconds through the TimeConverter. Standard summaries write their measured
 * values. Zeroed summaries write the date, start and end at the day's start, and zeros everywhere
 * else.
 */
package com.albenix.sleepstylezh.database;

import android.content.ContentValues;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

public class DayEntryValuesMapper {

    private final TimeConverter converter;

    public DayEntryValuesMapper(TimeConverter converter) {
        this.converter = converter;
    }

    public ContentValues toContentValues(SleepSummary day) {
        if (day instanceof StandardSleepSummary) {
            return summaryToValues((StandardSleepSummary) day);
        } else if (day instanceof ZeroedSleepSummary) {
            return dayToValues((ZeroedSleepSummary) day);
        } else {
            // Any other SleepSummary subtype is rejected, because it has no column mapping.
            throw new IllegalArgumentException();
        }
    }

    public ContentValues dayToValues(ZeroedSleepSummary day) {
        ContentValues cv = new ContentValues();
        cv.put("localdate", converter.toDays(day.getDate()));
        // Start and end are equal, so a zeroed day has zero length. toDateTimeAtStartOfDay uses
        // the default time zone.
        cv.put("starttime", converter.toSeconds(day.getDate().toDateTimeAtStartOfDay()));
        cv.put("endtime", converter.toSeconds(day.getDate().toDateTimeAtStartOfDay()));
        cv.put("leak", 0);
        cv.put("ahi", 0);
        // A sleephours of 0 is what makes DayEntryCursorMapper read the row back as a zeroed day.
        cv.put("sleephours", 0);
        cv.put("humidity", 0);
        cv.put("is_low_complied_time", false);
        cv.put("is_high_leak", false);
        return cv;
    }

    public ContentValues summaryToValues(StandardSleepSummary day) {
        ContentValues cv = new ContentValues();
        cv.put("localdate", converter.toDays(day.getDate()));
        cv.put("starttime", converter.toSeconds(day.getStartTime()));
        cv.put("endtime", converter.toSeconds(day.getEndTime()));
        cv.put("leak", day.getAverageLeak());
        cv.put("ahi", day.getAveAhi());
        cv.put("sleephours", day.getTotalHours());
        cv.put("humidity", day.getHumidity());
        cv.put("is_high_leak", day.isHighLeak());
        cv.put("is_low_complied_time", day.isLowCompliedTime());
        return cv;
    }
}
