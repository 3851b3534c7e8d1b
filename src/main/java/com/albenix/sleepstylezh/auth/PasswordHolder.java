/*
 * Holds the plaintext password; toString returns it as given, which may be null.
 */
package com.albenix.sleepstylezh.auth;

public class PasswordHolder {
    private String password;

    public PasswordHolder(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return password;
    }
}
