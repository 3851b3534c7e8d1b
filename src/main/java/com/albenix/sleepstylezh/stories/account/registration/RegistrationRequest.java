/*
 * Registration request constructed from a phone number string.
 */
package com.albenix.sleepstylezh.stories.account.registration;

public class RegistrationRequest {
    public RegistrationRequest(String phoneNumber) {
    }
}
