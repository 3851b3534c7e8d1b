/*
 * Contract for an asynchronous fetch of string key-value pairs that takes an optional device
 * session.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

public interface MapDiscoverer {
    ListenableFuture<Map<String, String>> fetch(com.google.common.base.Optional<DeviceSession> deviceSession);
}
