package com.albenix.smarttalk.device2;

import c.c.b.b.a.t;

import com.albenix.smarttalk.device.DeviceSession;

/**
 * Issues various commands to the device
*/
public interface DeviceCommand {
    /**
     * Sends this command using the given session; it carries no result value.
     */
    t<Void> sendCommand(DeviceSession session);

}
