/*
 * Wraps a SyncedRange under a single "SyncedRange" key for JSON exchange. The constructor that
 * takes a range is package-private, so code elsewhere builds instances through SyncedRangeFactory
 * or from JSON.
 */
package com.albenix.sleepstylezh.model2;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncedRangeDto {

    private final SyncedRange range;

    SyncedRangeDto(SyncedRange range) {
        this.range = range;
    }

    public SyncedRange getRange() {
        return range;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("SyncedRange", range.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot serialize relay info", e);
        }

        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * A missing or non-object "SyncedRange" value becomes IllegalArgumentException; errors inside
     * the nested object come from SyncedRange's own constructor.
     */
    public SyncedRangeDto(JSONObject json) {
        try {
            range = new SyncedRange(json.getJSONObject("SyncedRange"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("JSONObject must contain a valid RelayedRange", e);
        }
    }
}
