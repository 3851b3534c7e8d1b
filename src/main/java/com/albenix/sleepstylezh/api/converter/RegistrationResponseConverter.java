/*
 * Parses the registration response and wraps its UserId in a RegistrationRequest.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.stories.account.registration.RegistrationRequest;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationResponseConverter implements Converter<ResponseBody, RegistrationRequest> {

    @Override
    public RegistrationRequest convert(ResponseBody responseBody) throws IOException {
        try {
            JSONObject body = new JSONObject(responseBody.string());
            // UserId is required: a missing key throws JSONException, which is rethrown as an
            // IOException with the parse error as its cause.
            String userId = body.getString("UserId");

            return new RegistrationRequest(userId);
        } catch (JSONException e) {
            throw new IOException("Unable to deserialize registration response", e);
        }
    }
}
