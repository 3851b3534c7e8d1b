/*
 * Immutable description of a device: its id, name, firmware version, brand and OS version.
 */
package com.albenix.sleepstylezh.data.sync;

public class DeviceInfo {
    private final String deviceId;
    private final String deviceName;
    private final String firmwareVersion;
    private final String brand;
    private final String osVersion;

    /**
     * Neither constructor checks for null, so any field may be null when passed that way.
     */
    public DeviceInfo(String deviceId, String deviceName, String firmwareVersion, String brand, String osVersion) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.firmwareVersion = firmwareVersion;
        this.brand = brand;
        this.osVersion = osVersion;
    }

    /**
     * Used when brand and OS version are not supplied. Both are set to the literal "UNKNOWN", so
     * callers testing for a missing brand compare against that string, not null.
     */
    public DeviceInfo(String deviceId, String deviceName, String firmwareVersion) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.firmwareVersion = firmwareVersion;
        this.brand = "UNKNOWN";
        this.osVersion = "UNKNOWN";
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBrand() {
        return brand;
    }
}
