/*
 * Immutable user profile. The constructor checks all six reference fields for null and throws
 * NullPointerException on the first missing one. So every getter except the two boolean ones
 * returns non-null, while the consent and active flags are plain booleans.
 */
package com.albenix.sleepstylezh.data.sync;

import org.joda.time.LocalDate;

public class UserProfile {
    private final String id;
    private final String name;
    private final String email;
    private final LocalDate birthDate;
    private final String phoneNumber;
    private final String address;
    private final boolean consentGiven;
    private final boolean active;

    public UserProfile(String id, String name, String email, LocalDate birthDate, String phoneNumber,
                       String address, boolean consentGiven, boolean active) {
        // Checks run in field order, so with both id and email null, the exception comes from id.
        this.id = com.google.common.base.Preconditions.checkNotNull(id);
        this.name = com.google.common.base.Preconditions.checkNotNull(name);
        this.email = com.google.common.base.Preconditions.checkNotNull(email);
        this.birthDate = com.google.common.base.Preconditions.checkNotNull(birthDate);
        this.phoneNumber = com.google.common.base.Preconditions.checkNotNull(phoneNumber);
        this.address = com.google.common.base.Preconditions.checkNotNull(address);
        this.consentGiven = consentGiven;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    /**
     * TokenAuthenticator passes this value to createToken along with the stored password.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }
}
