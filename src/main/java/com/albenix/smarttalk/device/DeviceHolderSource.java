/*
 * Contract for setting a DeviceSession and reading it back as a possibly absent Optional.
 */
package com.albenix.smarttalk.device;

import com.google.common.base.Optional;

public interface DeviceHolderSource {
    void setDevice(DeviceSession device);
    Optional<DeviceSession> getDeviceOptional();
}
