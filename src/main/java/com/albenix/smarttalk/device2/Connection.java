/*
 * Contract for a device connection that sends commands and returns their replies asynchronously,
 * decodes raw bytes to text, and holds a header whose access code can be replaced.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Header;
import com.google.common.util.concurrent.ListenableFuture;

public interface Connection {

    void close();

    String decode(byte[] data);

    ListenableFuture<BinaryReply> sendCommand(Command command);

    Header getFrame();

    void setAccessCode(short accessCode);

    void send(String schema);
}
