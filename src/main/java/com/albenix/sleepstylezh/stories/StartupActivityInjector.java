/*
 * Writes the two stores into a StartupActivity's package-visible fields. StartupComponent calls
 * both setters during injection, and nothing here checks for null.
 */
package com.albenix.sleepstylezh.stories;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;

public final class StartupActivityInjector {
  public static void setUserSource(
      StartupActivity instance, ReadableStore<AccountRecord> userSource) {
    
    instance.userSource = userSource;
  }

  public static void setCpapSource(
      StartupActivity instance, ReadWriteStore<PasswordHolder> cpapSource) {
    
    instance.cpapSource = cpapSource;
  }
}
