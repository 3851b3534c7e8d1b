/*
 * Holds a start and end time and converts them to and from JSON under "SyncedRangeStart" and
 * "SyncedRangeEnd". The same UTC formatter is used for writing and reading, so the two stay
 * symmetric. No ordering between start and end is checked.
 */
package com.albenix.sleepstylezh.model2;

import static com.albenix.sleepstylezh.i.settings.DateTimeFormats.isoUtcFormatter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncedRange {

    DateTime start;
    DateTime end;

    public SyncedRange(DateTime start, DateTime end) {
        this.start = start;
        this.end = end;
    }

    public DateTime getEnd() {
        return end;
    }

    public DateTime getStart() {
        return start;
    }

    /**
     * Formatter and JSON errors are both rethrown as IllegalArgumentException.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("SyncedRangeStart", isoUtcFormatter().print(start));
            json.put("SyncedRangeEnd", isoUtcFormatter().print(end));
            return json;
        }
        catch (JSONException | UnsupportedOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Both keys are required; a missing key or an unparseable string ends as
     * IllegalArgumentException.
     */
    public SyncedRange(JSONObject json) {
        try {
            String s = json.getString("SyncedRangeStart");
            this.start = isoUtcFormatter().parseDateTime(s);
            s = json.getString("SyncedRangeEnd");
            this.end = isoUtcFormatter().parseDateTime(s);
        }
        catch (JSONException | UnsupportedOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
