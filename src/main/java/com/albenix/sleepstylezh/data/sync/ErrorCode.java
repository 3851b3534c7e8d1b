/*
 * Wraps an error key. It compares by identity, since equals and hashCode are not overridden.
 */
package com.albenix.sleepstylezh.data.sync;

public class ErrorCode {
    private final String code;

    public ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
