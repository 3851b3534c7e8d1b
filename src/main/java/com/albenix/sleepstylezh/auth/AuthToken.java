/*
 * Wraps the access token that getAccessToken hands to the Bearer header builders.
 */
package com.albenix.sleepstylezh.auth;

import org.joda.time.DateTime;

public class AuthToken {
    private final String token;

    public AuthToken(String token, DateTime expirationTime, String refreshToken) {
        this.token = token;
    }

    public String getAccessToken() {
        return token;
    }
}
