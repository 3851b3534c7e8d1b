package com.albenix.smarttalk.device2;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceSession;

/**
 * Issues various commands to the device
*/
public interface DeviceCommand {
    /**
     * Sends this command using the given session; it carries no result value.
     */
    ListenableFuture<Void> sendCommand(DeviceSession session);

}
