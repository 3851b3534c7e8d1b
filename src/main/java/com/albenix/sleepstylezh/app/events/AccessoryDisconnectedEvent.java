/*
 * Carries the DeviceConnector that AccessoryServiceWrapper receives in its onDisconnected
 * callback.
 */
package com.albenix.sleepstylezh.app.events;

import app.accessory.DeviceConnector;

public class AccessoryDisconnectedEvent {
    private final DeviceConnector accessory;

    public AccessoryDisconnectedEvent(DeviceConnector accessory) {
        this.accessory = accessory;
    }

    public DeviceConnector getAccessory() {
        return accessory;
    }
}
