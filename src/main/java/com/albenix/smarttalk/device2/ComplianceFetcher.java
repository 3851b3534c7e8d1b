/*
 * Contract for asynchronously reading the range of recorded sessions from a connected device
 * session.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.SessionRange;
import com.google.common.util.concurrent.ListenableFuture;

public interface ComplianceFetcher {

    ListenableFuture<SessionRange> fetch(DeviceSession session);
}
