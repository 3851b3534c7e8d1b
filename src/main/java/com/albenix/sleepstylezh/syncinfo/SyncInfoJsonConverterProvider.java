/*
 * Supplies SyncInfoJsonConverter for dependency injection; create always returns the one shared
 * provider, while get makes a new converter each call.
 */
package com.albenix.sleepstylezh.syncinfo;

public final class SyncInfoJsonConverterProvider implements javax.inject.Provider {
  private static final SyncInfoJsonConverterProvider INSTANCE = new SyncInfoJsonConverterProvider();

  @Override
  public SyncInfoJsonConverter get() {
    return newSyncInfoJsonConverter();
  }

  public static SyncInfoJsonConverterProvider create() {
    return INSTANCE;
  }

  public static SyncInfoJsonConverter newSyncInfoJsonConverter() {
    return new SyncInfoJsonConverter();
  }
}
