package com.albenix.smarttalk.b;

/**
 * A BinaryReply contains a reply of a specific kind to an SmartTalk message.
 */
public class BinaryReply extends Reply {
    private final byte[] payload;

    public BinaryReply(int id, String arguments, byte[] payload) {
        super(id, arguments);
        // The array is stored without copying, so later changes by the caller show through.
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
