/*
 * Implements Connection by handing close, decoding, command sending and schema registration to a
 * ConnectionApi, while keeping the header for commands itself.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Header;
import com.google.common.util.concurrent.ListenableFuture;

public class FrameSession implements Connection {
    private ConnectionApi protocol;
    private FrameFactory frameFactory;
    /**
     * Starts as the initial header with access code zero. setAccessCode replaces it rather than
     * changing it, and getFrame hands out whichever header is current.
     */
    private Header frame;

    public FrameSession(FrameFactory frameFactory, ConnectionApi protocol) {
        this.frameFactory = frameFactory;
        this.protocol = protocol;
        frame = frameFactory.initialFrame();
    }

    @Override
    public void close() {
        protocol.close();
    }

    @Override
    public String decode(byte[] data) {
        return protocol.encodeFrame(data);
    }

    @Override
    public ListenableFuture<BinaryReply> sendCommand(Command command) {
        return protocol.send(command);
    }

    @Override
    public Header getFrame() {
        return frame;
    }

    @Override
    public void send(String schema) {
        // Forwards the schema to the protocol's setEndpoint, which in CommandProtocol registers it
        // with the codec.
        protocol.setEndpoint(schema);
    }

    @Override
    public void setAccessCode(short access) {
        frame = frameFactory.createFrame(access);
    }
}
