/*
 * Contract for asynchronously fetching an UploadItem from a session for the span between two
 * times.
 */
package com.albenix.smarttalk.device2;

import org.joda.time.DateTime;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceSession;

public interface TransferSource {
    ListenableFuture<UploadItem> transfer(DeviceSession session, DateTime since, DateTime now);
}
