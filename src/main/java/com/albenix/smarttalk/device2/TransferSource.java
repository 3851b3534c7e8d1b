package com.albenix.smarttalk.device2;

import org.joda.time.DateTime;

import c.c.b.b.a.t;

import com.albenix.smarttalk.device.DeviceSession;

public interface TransferSource {
    /**
     * Produces one upload item for the session between the two times.
     */
    t<UploadItem> transfer(DeviceSession session, DateTime since, DateTime now);
}
