/*
 * Reads an error response with an optional "Message" string and an optional "ModelState" object.
 * ModelState is kept raw and only turned into a map from each key to its list of message strings
 * when getErrors is called. Each call builds a new map.
 */
package com.albenix.sleepstylezh.model2;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidationErrors {

    private static final String defaultMessage = null;
    private final Optional<String> message;
    private final Optional<JSONObject> modelState;

    public ValidationErrors(JSONObject json) throws JSONException {
        // With a null fallback, a missing "Message" key makes optString return null, so message is
        // absent.
        message = Optional.fromNullable(json.optString("Message", defaultMessage));
        modelState = Optional.fromNullable(json.optJSONObject("ModelState"));
    }

    public Optional<String> getMessage() {
        return message;
    }

    /**
     * Returns absent only when ModelState was missing. Keys whose value is not an array are left
     * out, and an array whose entries are all unreadable still gives an empty list.
     */
    public Optional<Map<String, List<String>>> getErrors() {

        if (!modelState.isPresent()) {
            return Optional.absent();
        }

        Map<String, List<String>> errors = new HashMap<>();

        JSONObject modelState = this.modelState.get();

        Iterator<String> iterator = modelState.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            JSONArray errorList = modelState.optJSONArray(name);
            Optional<JSONArray> errorsArray = Optional.fromNullable(errorList);
            if (errorsArray.isPresent()) {
                errors.put(name, parseStrings(errorsArray.get()));
            }
        }

        return Optional.of(errors);
    }

    /**
     * Collects the array's entries in order, dropping any entry for which getString throws.
     */
    public List<String> parseStrings(JSONArray array) {

        List<String> strings = new ArrayList<>();
        for(int i = 0; i < array.length(); i++) {
            try {
                String val = array.getString(i);
                strings.add(val);
            }
            catch (JSONException e) {
                // entries that cannot be read are skipped
            }
        }

        return strings;
    }

}
