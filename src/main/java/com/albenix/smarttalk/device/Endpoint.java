/*
 * Pairs a one-byte address with a two-byte unique id and renders the id as hex text for display.
 */
package com.albenix.smarttalk.device;

import java.nio.ByteBuffer;

/**
 * Represents an endpoint
*/
public class Endpoint {
    public final byte address;
    public final short uniqueId;

    public Endpoint(byte address, short uniqueId) {
        this.address = address;
        this.uniqueId = uniqueId;
    }

    public String uniqueIdHex() {
        // ByteBuffer writes big-endian by default, so id 0x1A2B gives "1A 2B " with a space after
        // each byte, including the last; negative bytes print unsigned, as in "FF".
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(uniqueId);

        StringBuilder endpointStr = new StringBuilder();
        byte[] array = buffer.array();
        for (byte b : array) {
            endpointStr.append(String.format("%02X ", b));
        }

        return endpointStr.toString();
    }

    @Override public String toString() {
        return "Endpoint{" +
                "address=" + address +
                ", uniqueId=" + uniqueIdHex() +
                '}';
    }
}
