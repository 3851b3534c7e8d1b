/*
 * Provider for PasswordResetRequestConverter held as one shared instance. Each get() delegates to
 * the static constructor and returns a fresh converter, which needs no dependencies.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class PasswordResetRequestConverterFactory implements Provider<PasswordResetRequestConverter> {
  private static final PasswordResetRequestConverterFactory INSTANCE = new PasswordResetRequestConverterFactory();

  public static PasswordResetRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static PasswordResetRequestConverter newPasswordResetRequestConverter() {
    return new PasswordResetRequestConverter();
  }

  @Override
  public PasswordResetRequestConverter get() {
    return newPasswordResetRequestConverter();
  }
}
