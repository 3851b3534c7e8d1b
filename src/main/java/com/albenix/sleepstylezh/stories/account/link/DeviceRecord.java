/*
 * Data holder for a device's label, token, address, status, name, type and timestamp, exposed
 * through getters only.
 */
package com.albenix.sleepstylezh.stories.account.link;

import org.joda.time.DateTime;

public class DeviceRecord {
    private String label;

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    private String token;
    public String getAddress() {
        return address;
    }

    private String address;

    public int getStatus() {
        return status;
    }

    /**
     * No constructor or setter assigns these fields, so in plain Java they read as null, or 0 for
     * status.
     */
    private int status;
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    private String name;
    private DateTime timestamp;
    private String type;
}
