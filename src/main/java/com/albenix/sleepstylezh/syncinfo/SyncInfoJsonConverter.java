package com.albenix.sleepstylezh.syncinfo;

import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between a SyncTimestamp and JSON holding a single "LAST_SYNCED" text field. Both
 * directions use the same formatter, so text written by toJson parses back in convert.
 */
public class SyncInfoJsonConverter implements retrofit2.Converter<String, SyncTimestamp> {

    @Override
    public SyncTimestamp convert(String s) {
        try {
            JSONObject json = new JSONObject(s);
            DateTime time = DateTimeFormats.isoUtcFormatter()
                    .parseDateTime(json.getString("LAST_SYNCED"));
            return new SyncTimestamp(time);
        }
        catch(JSONException | UnsupportedOperationException | IllegalArgumentException ex) {
            // Every parse failure, including a missing "LAST_SYNCED" key, reaches callers as one
            // unchecked IllegalArgumentException.
            throw new IllegalArgumentException(ex);
        }
    }

    public String toJson(SyncTimestamp lastSyncedAt) {
        try{
            JSONObject obj = new JSONObject();
            obj.put("LAST_SYNCED",
                    DateTimeFormats.isoUtcFormatter().print(lastSyncedAt.getTime()));
            return obj.toString();
        }
        catch(JSONException ex) {
            // Rethrown unchecked so callers need no checked exception handling.
            throw new IllegalStateException(ex);
        }
    }
}
