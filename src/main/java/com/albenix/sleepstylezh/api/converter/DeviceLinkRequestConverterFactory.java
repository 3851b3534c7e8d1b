/*
 * Supplies DeviceLinkRequestConverter instances for injection. The factory itself is one shared
 * instance, but every get() or newDeviceLinkRequestConverter() call returns a new converter, which
 * has no fields.
 */
package com.albenix.sleepstylezh.api.converter;

import javax.inject.Provider;

public final class DeviceLinkRequestConverterFactory implements Provider<DeviceLinkRequestConverter> {
  private static final DeviceLinkRequestConverterFactory INSTANCE = new DeviceLinkRequestConverterFactory();

  public static DeviceLinkRequestConverterFactory getInstance() {
    return INSTANCE;
  }

  public static DeviceLinkRequestConverter newDeviceLinkRequestConverter() {
    return new DeviceLinkRequestConverter();
  }

  @Override
  public DeviceLinkRequestConverter get() {
    return newDeviceLinkRequestConverter();
  }
}
