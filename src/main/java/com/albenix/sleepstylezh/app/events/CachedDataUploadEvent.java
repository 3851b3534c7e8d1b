/*
 * Immutable holder pairing an integer code with an optional message, both fixed at construction.
 */
package com.albenix.sleepstylezh.app.events;

public class CachedDataUploadEvent {

    private final int code;
    private final String message;

    public CachedDataUploadEvent(int code) {
        this.code = code;
        // This form leaves the message null, so getMessage callers must handle null.
        this.message = null;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public CachedDataUploadEvent(int code, String message) {

        this.code = code;
        this.message = message;
    }
}
