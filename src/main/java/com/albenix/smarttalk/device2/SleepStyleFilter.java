/*
 * Sends a security code command to devices of the SleepStyle family and completes with null once
 * the reply arrives. Other families complete at once without contacting the device.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.SecurityCodeCommand;
import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

public class SleepStyleFilter implements DeviceCommand {
    @Override public ListenableFuture<Void> sendCommand(DeviceSession session) {
        // Only the exact, case-sensitive family string "SleepStyle" leads to the command.
        if(!session.getDeviceInfo().family.equals("SleepStyle")) {
            // Returns an already-completed future, so callers can chain on it the same way in both
            // branches.
            return Futures.immediateFuture(null);
        }

        return Futures.transform(
                session.requestData(new SecurityCodeCommand(session.getSettings())),
                new Function<BinaryReply, Void>() {
                    // The reply content is discarded, so only success or failure of the request
                    // reaches the caller.
                    @Override public Void apply(BinaryReply input) {
                        return null;
                    }
                }, MoreExecutors.directExecutor());
    }
}
