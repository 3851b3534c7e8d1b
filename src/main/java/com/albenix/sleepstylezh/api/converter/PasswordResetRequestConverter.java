/*
 * Builds the JSON body for a password reset from a StringPair. The first value is sent as Email
 * and the second as Culture.
 */
package com.albenix.sleepstylezh.api.converter;

import android.util.Log;

import com.albenix.sleepstylezh.model2.StringPair;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetRequestConverter implements Converter<StringPair, RequestBody> {
    @Override
    public RequestBody convert(StringPair form) throws IOException {
        JSONObject object = new JSONObject();
        try {
            object.put("Email", form.first);
            String culture = form.second;
            // Culture is optional: a null second value leaves the key out rather than sending
            // null.
            if (culture != null) {
                object.put("Culture", culture);
            }
        } catch (JSONException e) {
            // The error is only logged, so the request still goes out with whatever keys were
            // added before it.
            Log.d("RstPas", "Error converting email to json", e);
        }

        return RequestBody.create(MediaType.get("application/json"), object.toString());
    }
}
