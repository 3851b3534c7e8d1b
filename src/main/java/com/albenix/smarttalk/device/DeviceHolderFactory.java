/*
 * Supplies DeviceHolder instances for injection; the factory is a shared singleton, but each get
 * or createHolder call returns a new, empty holder.
 */
package com.albenix.smarttalk.device;

public final class DeviceHolderFactory implements javax.inject.Provider<DeviceHolder> {
  private static final DeviceHolderFactory INSTANCE = new DeviceHolderFactory();

  public static DeviceHolderFactory getInstance() {
    return INSTANCE;
  }

  public static DeviceHolder createHolder() {
    return new DeviceHolder();
  }

  @Override
  public DeviceHolder get() {
    return createHolder();
  }
}
