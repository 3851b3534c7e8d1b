/*
 * Builds a ConverterSet from six providers, one per request converter. create() stores the
 * providers in a factory, get() delegates to proxyCreateSet, and proxyCreateSet wraps each
 * provider in DoubleCheck.lazy before constructing the set. No converter is built while a set is
 * assembled; each one is built on the first get() of its Lazy.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.services.session.UploadRecordConverter;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationStore;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ConverterSetFactory implements Provider<ConverterSet> {
  private final Provider<RegistrationRequestConverter> registrationRequestProvider;
  private final Provider<DeviceLinkRequestConverter> linkRequestProvider;
  private final Provider<XmlRequestConverter> xmlRequestProvider;
  private final Provider<UploadRecordConverter> deviceSettingsProvider;
  private final Provider<PasswordResetRequestConverter> passwordResetRequestProvider;
  private final Provider<RegistrationStore> registrationProvider;

  public ConverterSetFactory(
      Provider<RegistrationRequestConverter> registrationRequestProvider,
      Provider<DeviceLinkRequestConverter> linkRequestProvider,
      Provider<XmlRequestConverter> xmlRequestProvider,
      Provider<UploadRecordConverter> deviceSettingsProvider,
      Provider<PasswordResetRequestConverter> passwordResetRequestProvider,
      Provider<RegistrationStore> registrationProvider) {
    this.registrationRequestProvider = registrationRequestProvider;
    this.linkRequestProvider = linkRequestProvider;
    this.xmlRequestProvider = xmlRequestProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.passwordResetRequestProvider = passwordResetRequestProvider;
    this.registrationProvider = registrationProvider;
  }

  /**
   * Each call returns a new ConverterSet with new Lazy wrappers, so converters are shared within
   * one set but not between sets produced by separate calls.
   */
  @Override
  public ConverterSet get() {
    return proxyCreateSet(
        registrationRequestProvider,
        linkRequestProvider,
        xmlRequestProvider,
        deviceSettingsProvider,
        passwordResetRequestProvider,
        registrationProvider);
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() is called.
   */
  public static ConverterSetFactory create(
      Provider<RegistrationRequestConverter> registrationRequestProvider,
      Provider<DeviceLinkRequestConverter> linkRequestProvider,
      Provider<XmlRequestConverter> xmlRequestProvider,
      Provider<UploadRecordConverter> deviceSettingsProvider,
      Provider<PasswordResetRequestConverter> passwordResetRequestProvider,
      Provider<RegistrationStore> registrationProvider) {
    return new ConverterSetFactory(
        registrationRequestProvider,
        linkRequestProvider,
        xmlRequestProvider,
        deviceSettingsProvider,
        passwordResetRequestProvider,
        registrationProvider);
  }

  /**
   * DoubleCheck.lazy calls the provider at most once, on the first get() of the returned Lazy, and
   * caches the result under a lock. Concurrent first lookups therefore still yield one instance
   * per set.
   */
  public static ConverterSet proxyCreateSet(
      Provider<RegistrationRequestConverter> registrationRequestFactory,
      Provider<DeviceLinkRequestConverter> linkRequestFactory,
      Provider<XmlRequestConverter> xmlRequestFactory,
      Provider<UploadRecordConverter> deviceSettingsFactory,
      Provider<PasswordResetRequestConverter> passwordResetRequestFactory,
      Provider<RegistrationStore> registrationFactory) {
    return new ConverterSet(
        DoubleCheck.lazy(registrationRequestFactory),
        DoubleCheck.lazy(linkRequestFactory),
        DoubleCheck.lazy(xmlRequestFactory),
        DoubleCheck.lazy(deviceSettingsFactory),
        DoubleCheck.lazy(passwordResetRequestFactory),
        DoubleCheck.lazy(registrationFactory));
  }
}
