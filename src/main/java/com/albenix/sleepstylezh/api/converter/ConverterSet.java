/*
 * Holds the request-body converters that ConverterRegistry hands out, each behind a Dagger Lazy so
 * it is built only when its body type is first looked up. The fields are package-private so the
 * registry in the same package can read them directly.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.services.session.UploadRecordConverter;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationStore;

import dagger.Lazy;

public class ConverterSet {

    final Lazy<RegistrationRequestConverter> registrationRequestFactory;
    final Lazy<DeviceLinkRequestConverter> linkRequestFactory;
    final Lazy<XmlRequestConverter> xmlRequestFactory;
    final Lazy<UploadRecordConverter> deviceSettingsFactory;
    final Lazy<PasswordResetRequestConverter> passwordResetRequestFactory;
    /**
     * This Lazy is returned by the registry as the request converter for RegistrationResult, so
     * RegistrationStore must be usable as a converter that produces a RequestBody.
     */
    final Lazy<RegistrationStore> registrationFactory;

    public ConverterSet(Lazy<RegistrationRequestConverter> registrationRequestFactory, Lazy<DeviceLinkRequestConverter> linkRequestFactory, Lazy<XmlRequestConverter> xmlRequestFactory, Lazy<UploadRecordConverter> deviceSettingsFactory, Lazy<PasswordResetRequestConverter> passwordResetRequestFactory, Lazy<RegistrationStore> registrationFactory) {
        this.registrationRequestFactory = registrationRequestFactory;
        this.linkRequestFactory = linkRequestFactory;
        this.xmlRequestFactory = xmlRequestFactory;
        this.deviceSettingsFactory = deviceSettingsFactory;
        this.passwordResetRequestFactory = passwordResetRequestFactory;
        this.registrationFactory = registrationFactory;
    }
}
