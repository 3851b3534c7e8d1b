/*
 * Retrofit converter for the activation response: the body is discarded and a new empty
 * RegistrationActivation is returned.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivation;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads an activation response, ignoring its body.
 */
public class EmptyBodyConverter implements Converter<ResponseBody, RegistrationActivation> {
    @Override
    public RegistrationActivation convert(ResponseBody body) {
        // Closing the body releases the underlying HTTP connection even though nothing is read
        // from it.
        body.close();
        return new RegistrationActivation();
    }
}
