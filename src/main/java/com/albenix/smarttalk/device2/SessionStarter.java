/*
 * Contract for starting a session on an open Connection and yielding the device's DeviceInfo.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceInfo;
import com.google.common.util.concurrent.ListenableFuture;

public interface SessionStarter {
    ListenableFuture<DeviceInfo> start(Connection target);
}
