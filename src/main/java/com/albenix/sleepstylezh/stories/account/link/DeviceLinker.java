/*
 * Declares an asynchronous contract for linking a device to an account; callers get a future that
 * completes with a LinkResult.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.smarttalk.device.DeviceInfo;

import org.joda.time.DateTime;

import com.google.common.util.concurrent.ListenableFuture;

public interface DeviceLinker {
  /**
   * The token store is a ReadWriteStore, so an implementation may both read and write AuthToken
   * values.
   */
  ListenableFuture<LinkResult> linkDevice(AccountRecord account, DeviceInfo deviceInfo,
      String plainTextPassword, DateTime linkTime, String ssid,
      ReadWriteStore<AuthToken> tokenStore);
}
