/*
 * Re-indents a JSON object string with three spaces per level; a parse failure becomes an
 * unchecked RuntimeException.
 */
package com.albenix.sleepstylezh.data.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
    public static String prettyPrint(String jsonString) {
        try {
            return new JSONObject(jsonString).toString(3);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
