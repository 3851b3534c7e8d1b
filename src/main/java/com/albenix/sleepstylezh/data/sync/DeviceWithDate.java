/*
 * Couples a DeviceInfo with a LocalDate; neither value is checked, so either may be null.
 */
package com.albenix.sleepstylezh.data.sync;

import org.joda.time.LocalDate;

public class DeviceWithDate {
    private final DeviceInfo device;
    private final LocalDate date;

    public DeviceWithDate(DeviceInfo device, LocalDate date) {
        this.device = device;
        this.date = date;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public LocalDate getDate() {
        return date;
    }
}
