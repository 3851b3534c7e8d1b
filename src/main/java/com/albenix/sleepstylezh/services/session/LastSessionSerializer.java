/*
 * Converts a LastSession to and from a JSON object that holds a TIMESTAMP string in the ISO UTC
 * format and a SERIAL string. JSON errors in either direction are turned into an
 * IllegalStateException.
 */
package com.albenix.sleepstylezh.services.session;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class LastSessionSerializer {

    /**
     * These keys are not final, and serialize and deserialize must see the same values, or stored
     * data cannot be read back.
     */
    static String timestampKey = "TIMESTAMP";
    static String serialKey = "SERIAL";

    public LastSessionSerializer() {
    }

    String serialize(LastSession lastSession) {

        final JSONObject object = new JSONObject();
        try {
            object.put(timestampKey, DateTimeFormats.isoUtcFormatter().print(lastSession
                    .timestamp));
            object.put(serialKey, lastSession.serial);
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize lastSession", e);
        }
        return object.toString();
    }

    /**
     * getString fails when either key is missing, so stored JSON that lacks one key is reported as
     * an IllegalStateException and never yields a partial session.
     */
    LastSession deserialize(String json) {

        final DateTime timestamp;
        final String serial;

        try {
            final JSONObject object = new JSONObject(json);
            timestamp = DateTimeFormats.isoUtcFormatter().parseDateTime(object.getString
                    (timestampKey));

            serial = object.getString(serialKey);
        } catch (JSONException e) {
            throw new IllegalStateException("Unable to deserialize last session", e);
        }
        return new LastSession(timestamp, serial);
    }
}
