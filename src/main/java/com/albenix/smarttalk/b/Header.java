/*
 * Immutable addressing data for a command: source and destination bytes plus the access code
 * written into each serialized header.
 */
package com.albenix.smarttalk.b;

public class Header {
    public final byte source;
    public final byte destination;
    public final short accessCode;

    public Header(byte source, byte destination, short accessCode) {
        this.source = source;
        this.destination = destination;
        this.accessCode = accessCode;
    }
}
