/*
 * Shared provider instance for RegistrationRequestConverter. Both get() and
 * newRegistrationRequestConverter() build a new converter on every call, since the converter holds
 * no state to share.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class RegistrationRequestConverterFactory implements Provider<RegistrationRequestConverter> {
  private static final RegistrationRequestConverterFactory INSTANCE = new RegistrationRequestConverterFactory();

  public static RegistrationRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static RegistrationRequestConverter newRegistrationRequestConverter() {
    return new RegistrationRequestConverter();
  }

  @Override
  public RegistrationRequestConverter get() {
    return newRegistrationRequestConverter();
  }
}
