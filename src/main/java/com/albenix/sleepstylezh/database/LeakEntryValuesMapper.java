/*
 * Builds ContentValues for one leakentry row from a leak sample. The timestamp is stored in
 * seconds through the TimeConverter, and serialno is a fixed string.
 */
package com.albenix.sleepstylezh.database;

import android.content.ContentValues;

import com.albenix.sleepstylezh.leakhistory.LeakSample;

public class LeakEntryValuesMapper {

    TimeConverter converter;

    public LeakEntryValuesMapper(TimeConverter converter) {
        this.converter = converter;
    }

    public ContentValues toContentValues(LeakSample sample) {
        ContentValues cv = new ContentValues();
        cv.put("timestamp", converter.toSeconds(sample.timestamp));
        cv.put("serialno", "hello");
        cv.put("leak", sample.aveLeak);
        return cv;
    }
}
