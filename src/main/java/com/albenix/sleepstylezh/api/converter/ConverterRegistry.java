/*
 * Maps each request or response body class to one converter taken from the two injected groups:
 * response converters come from the subset and request converters from the bundle. Lookups compare
 * the Type by identity against plain classes, so a generic type such as a List of AuthToken never
 * matches and ends in the exception. Most entries are fetched through Lazy, so a converter is
 * built the first time its type is asked for and reused for later lookups against the same group.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.model2.StringPair;
import com.albenix.sleepstylezh.services.session.UploadRecord;
import com.albenix.sleepstylezh.stories.account.link.DeviceRecord;
import com.albenix.sleepstylezh.stories.account.link.LinkResult;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivation;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationInfo;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationRequest;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationResult;
import com.albenix.sleepstylezh.data.sync.AccountRecord;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.lang.reflect.Type;

public class ConverterRegistry implements ConverterSource {

    private final ConverterSet bundle;
    private final ConverterSubset subset;

    public ConverterRegistry(ConverterSet bundle, ConverterSubset subset) {
        this.bundle = bundle;
        this.subset = subset;
    }

    @Override
    public Converter<ResponseBody, ?> getResponseConverter(Type type) {
        if (type == AuthToken.class) {
            return subset.tokenResponseFactory.get();
        } else if (type == AccountRecord.class) {
            // The profile converter is held as a plain instance rather than behind Lazy, so no
            // get() call is needed and every AccountRecord lookup returns the same object.
            return subset.profileResponseConverter;
        } else if (type == RegistrationRequest.class) {
            return subset.registrationResponseFactory.get();
        } else if (type == LinkResult.class) {
            return subset.linkResponseFactory.get();
        } else if (type == RegistrationActivation.class) {
            return subset.emptyBodyFactory.get();
        }

        // Throwing instead of returning null makes the exception propagate out of Retrofit's
        // factory lookup, so no other factory gets a chance at the type.
        throw new IllegalStateException("Unknown type");
    }

    @Override
    public Converter<?, RequestBody> getRequestConverter(Type type) {
        if (type == RegistrationInfo.class) {
            return bundle.registrationRequestFactory.get();
        } else if (type == DeviceRecord.class) {
            return bundle.linkRequestFactory.get();
        } else if (type == UploadItem.class) {
            return bundle.xmlRequestFactory.get();
        } else if (type == UploadRecord.class) {
            return bundle.deviceSettingsFactory.get();
        } else if (type == StringPair.class) {
            return bundle.passwordResetRequestFactory.get();
        } else if (type == RegistrationResult.class) {
            return bundle.registrationFactory.get();
        }

        // Request bodies follow the same rule: each new body class needs its own branch here, or
        // building a call that uses it fails.
        throw new IllegalStateException("Unknown type");
    }
}
