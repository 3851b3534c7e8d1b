package com.albenix.smarttalk.protocol;

/**
 * Listens for protocol errors.
*/
public interface ProtocolErrorListener {
    /**
     * Called with each protocol error; the error carries only its message.
     */
    void onError(ProtocolError error);
}
