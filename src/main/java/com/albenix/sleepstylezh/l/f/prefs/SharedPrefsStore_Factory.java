/*
 * Provider that builds a new SharedPrefsStore on each get call, using whatever SharedPreferences
 * the wrapped provider returns at that moment.
 */
package com.albenix.sleepstylezh.l.f.prefs;

import android.content.SharedPreferences;

public final class SharedPrefsStore_Factory implements javax.inject.Provider<SharedPrefsStore> {
  private final javax.inject.Provider<SharedPreferences> provider;

  public SharedPrefsStore_Factory(javax.inject.Provider<SharedPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPrefsStore get() {
    return provideInstance(provider);
  }

  public static SharedPrefsStore provideInstance(javax.inject.Provider<SharedPreferences> provider) {
    return new SharedPrefsStore(provider.get());
  }

  public static SharedPrefsStore_Factory create(javax.inject.Provider<SharedPreferences> provider) {
    return new SharedPrefsStore_Factory(provider);
  }
}
