/*
 * Provider for XmlRequestConverter held as one shared instance. Each get() returns a new
 * converter, which is cheap because the converter has no fields.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class XmlRequestConverterFactory implements Provider<XmlRequestConverter> {
  private static final XmlRequestConverterFactory INSTANCE = new XmlRequestConverterFactory();

  public static XmlRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static XmlRequestConverter newXmlRequestConverter() {
    return new XmlRequestConverter();
  }

  @Override
  public XmlRequestConverter get() {
    return newXmlRequestConverter();
  }
}
