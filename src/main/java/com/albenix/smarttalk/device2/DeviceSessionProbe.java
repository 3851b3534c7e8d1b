package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.util.concurrent.ListenableFuture;

import app.accessory.AccessoryChannel;

/**
 * Implementations turn an AccessoryChannel into a DeviceSession asynchronously.
 */
public interface DeviceSessionProbe {
    /**
     * Discovers the device connected to the specified channel
     * @param channel the channel
     * @return a future containing the session of the discovered device
     */
    ListenableFuture<DeviceSession> discoverDevice(AccessoryChannel channel);


    /**
     * Takes no channel, so it applies to the probe as a whole.
     */
    void close();
}
