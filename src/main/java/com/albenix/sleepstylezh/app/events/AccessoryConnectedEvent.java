/*
 * Carries the DeviceConnector that AccessoryServiceWrapper receives when a connector is attached.
 */
package com.albenix.sleepstylezh.app.events;

import app.accessory.DeviceConnector;

public class AccessoryConnectedEvent {
    private DeviceConnector accessory;

    public AccessoryConnectedEvent(DeviceConnector accessory) {
        this.accessory = accessory;
    }

    public DeviceConnector getAccessory() {
        return accessory;
    }
}
