/*
 * Pairs a user profile, which must be non-null, with an optional device and its date. The device
 * may be null, and getDevice wraps it in Optional, so absent means none was given.
 */
package com.albenix.sleepstylezh.data.sync;

public class AccountRecord {
    private final UserProfile account;
    private final DeviceWithDate device;

    public AccountRecord(UserProfile account, DeviceWithDate deviceWithDate) {
        this.account = com.google.common.base.Preconditions.checkNotNull(account);
        this.device = deviceWithDate;
    }

    public AccountRecord(UserProfile account) {
        this(account, null);
    }

    public UserProfile getAccount() {
        return account;
    }

    public com.google.common.base.Optional<DeviceWithDate> getDevice() {
        return com.google.common.base.Optional.fromNullable(device);
    }
}
