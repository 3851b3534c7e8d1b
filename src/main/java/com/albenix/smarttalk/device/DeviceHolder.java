/*
 * Holds at most one DeviceSession, set from outside, and returns it as a Guava Optional that is
 * absent until a non-null session is set.
 */
package com.albenix.smarttalk.device;

import com.google.common.base.Optional;

public class DeviceHolder implements DeviceHolderSource {
    private DeviceSession device;

    @Override
    public void setDevice(DeviceSession device) {
        this.device = device;
    }

    @Override
    public Optional<DeviceSession> getDeviceOptional() {
        return Optional.fromNullable(device);
    }
}
