/*
 * Contract for a connection: send a Command for an asynchronous BinaryReply, encode a raw frame to
 * text, set the endpoint, and close.
 */
package com.albenix.smarttalk.device2;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;

public interface ConnectionApi {
    ListenableFuture<BinaryReply> send(Command command);
    void close();
    String encodeFrame(byte[] frame);

    void setEndpoint(String endpoint);
}
