/*
 * Retrofit request converter for RegistrationResult.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a RegistrationResult as a JSON body; the result has no fields, so the body is an empty object.
 */
public class RegistrationStore implements Converter<RegistrationResult, RequestBody> {
    @Override
    public RequestBody convert(RegistrationResult result) {
        // The result is never read, so every call, even one with a null result, yields the same
        // two-character body with the JSON media type.
        return RequestBody.create(MediaType.get("application/json"), "{}");
    }
}
