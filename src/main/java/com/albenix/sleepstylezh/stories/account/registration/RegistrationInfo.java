/*
 * Read-only holder of a code string; nothing in this class assigns it.
 */
package com.albenix.sleepstylezh.stories.account.registration;

public class RegistrationInfo {
    public String getCode() {
        return code;
    }

    private String code;
}
