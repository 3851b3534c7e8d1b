package com.albenix.smarttalk.device2;

import c.c.b.b.a.t;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;

/**
 * Connection to a device that sends commands, encodes frames and sets the endpoint.
 */
public interface ConnectionApi {
    t<BinaryReply> send(Command command);
    void close();
    String encodeFrame(byte[] frame);

    void setEndpoint(String endpoint);
}
