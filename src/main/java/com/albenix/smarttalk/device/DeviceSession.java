/*
 * Wraps an open Connection together with the DeviceInfo of the device on it, forwarding frame
 * decoding, command requests, settings reads and close to that connection.
 */
package com.albenix.smarttalk.device;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Header;
import com.albenix.smarttalk.device2.Connection;

public class DeviceSession {
    private final Connection session;
    private final DeviceInfo deviceInfo;

    /**
     * @param deviceInfo the dev info for this device.
     * @param primeCommand sent on the connection before it is used
     */
    public DeviceSession(Connection connection, DeviceInfo deviceInfo, String primeCommand) {
        // The prime command is sent before any field is set, so it goes out even if the session is
        // never used; if send throws, no session is built.
        connection.send(primeCommand);
        this.session = connection;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The frame is passed to the connection's decode, and its string result is returned as is.
     */
    public String write(byte[] frame) {
        return session.decode(frame);
    }

    public void close() {
        session.close();
    }

    public ListenableFuture<BinaryReply> requestData(Command command) {
        return session.sendCommand(command);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Header getSettings(){
       return session.getFrame();
    }
}
