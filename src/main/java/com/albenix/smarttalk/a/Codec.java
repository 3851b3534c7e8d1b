package com.albenix.smarttalk.a;

import java.io.Serializable;

/**
 * A Codec provides a method for encoding strings into an intermediate format and then returning
 * the decoded data.
 * <p>
 * A Codec must be explicitly closed to release native resources on which it is built.
 * </p>
 */
public interface Codec extends Serializable {
    void addSchema(String schema);

    /**
     * FpxmlCodec marks itself unavailable on close, so it must not be used after this call.
     */
    void close();

    byte[] encodeToBytes(String message);

    String decodeToString(byte[] input);
}
