/*
 * Single shared provider that constructs a new LinkResponseConverter on every get() or
 * newLinkResponseConverter() call, with no caching of its own.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class LinkResponseConverterFactory implements Provider<LinkResponseConverter> {
  private static final LinkResponseConverterFactory INSTANCE = new LinkResponseConverterFactory();

  public static LinkResponseConverterFactory getInstance() {
    return INSTANCE;
  }

  public static LinkResponseConverter newLinkResponseConverter() {
    return new LinkResponseConverter();
  }

  @Override
  public LinkResponseConverter get() {
    return newLinkResponseConverter();
  }
}
