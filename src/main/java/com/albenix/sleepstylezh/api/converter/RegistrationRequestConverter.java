/*
 * Turns a RegistrationInfo into a JSON body that carries its code under ActivationCode.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.stories.account.registration.RegistrationInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationRequestConverter implements Converter<RegistrationInfo, RequestBody>{
    @Override
    public RequestBody convert(RegistrationInfo registrationInfo) throws IOException {
        JSONObject jsonBody = new JSONObject();
        try {
            String registrationCode = registrationInfo.getCode();

            jsonBody.put("ActivationCode", registrationCode);
        } catch (JSONException e) {
            // Here a JSON error becomes an unchecked IllegalStateException rather than an
            // IOException, so it escapes handlers that only catch IOException.
            throw new IllegalStateException("Error serializing RegistrationDTO", e);
        }

        return RequestBody.create(MediaType.get("application/json"), jsonBody.toString());
    }
}
