/*
 * Contract for a live device link: send a Command for an asynchronous BinaryReply, read the
 * device's info and settings header, and disconnect.
 */
package com.albenix.smarttalk.device2;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Header;
import com.albenix.smarttalk.device.DeviceInfo;

public interface Transport {
    ListenableFuture<BinaryReply> request(Command command);
    DeviceInfo getDeviceInfo();
    Header getSettings();
    void disconnect();

}
