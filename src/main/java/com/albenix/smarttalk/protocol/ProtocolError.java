/*
 * Only the message is kept; the code argument is accepted but not stored, so invalidFrame yields
 * just the text "Invalid frame".
 */
package com.albenix.smarttalk.protocol;

/**
 * Represents a protocol error.
*/
public class ProtocolError {
    public final String message;

    public ProtocolError(@SuppressWarnings("UnusedParameters") int code, String message) {
        this.message = message;
    }

    public static ProtocolError invalidFrame() {
        return new ProtocolError(666, "Invalid frame");
    }
}
