/*
 * Carries a DeviceSession; the index routes it to SmartTalkComHandler, SmartTalkSyncHandler and
 * LinkCPAPActivity on the main thread.
 */
package com.albenix.sleepstylezh.app.events;

import com.albenix.smarttalk.device.DeviceSession;

public class SmartTalkDeviceDiscoveredEvent {
    private final DeviceSession device;

    public SmartTalkDeviceDiscoveredEvent(DeviceSession device) {
        this.device = device;
    }

    public DeviceSession getDevice() {
        return device;
    }
}
