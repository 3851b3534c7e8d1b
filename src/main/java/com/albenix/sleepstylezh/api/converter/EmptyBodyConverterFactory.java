/*
 * Provider for EmptyBodyConverter through one shared factory instance. Each get() constructs a new
 * converter rather than returning a cached one.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class EmptyBodyConverterFactory implements Provider<EmptyBodyConverter> {
  private static final EmptyBodyConverterFactory INSTANCE = new EmptyBodyConverterFactory();

  public static EmptyBodyConverterFactory getInstance() {
    return INSTANCE;
  }

  public static EmptyBodyConverter newEmptyBodyConverter() {
    return new EmptyBodyConverter();
  }

  @Override
  public EmptyBodyConverter get() {
    return newEmptyBodyConverter();
  }
}
