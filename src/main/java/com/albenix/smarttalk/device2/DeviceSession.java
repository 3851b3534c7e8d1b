/*
 * Adapts a Connection to the Transport interface and pairs it with the DeviceInfo reported when
 * the session started. Requests go straight to the connection and disconnect closes it.
 * getSettings returns the connection's current header, which reflects any access code set on it.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Header;
import com.google.common.util.concurrent.ListenableFuture;

public class DeviceSession implements Transport {
    private final Connection session;
    private final DeviceInfo deviceInfo;

    public DeviceSession(Connection target, DeviceInfo device) {
        this.session = target;
        this.deviceInfo = device;
    }


    @Override
    public void disconnect() {
        session.close();
    }

    @Override
    public ListenableFuture<BinaryReply> request(Command request) {
        return session.sendCommand(request);
    }

    @Override
    public Header getSettings() {
        return session.getFrame();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

}
