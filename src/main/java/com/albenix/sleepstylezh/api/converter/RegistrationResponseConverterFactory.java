/*
 * Provider for RegistrationResponseConverter with one shared factory instance. Every get() returns
 * a newly constructed converter, so any reuse depends on how the caller wraps it.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class RegistrationResponseConverterFactory implements Provider<RegistrationResponseConverter> {
  private static final RegistrationResponseConverterFactory INSTANCE = new RegistrationResponseConverterFactory();

  public static RegistrationResponseConverterFactory getInstance() {
    return INSTANCE;
  }

  public static RegistrationResponseConverter newRegistrationResponseConverter() {
    return new RegistrationResponseConverter();
  }

  @Override
  public RegistrationResponseConverter get() {
    return newRegistrationResponseConverter();
  }
}
