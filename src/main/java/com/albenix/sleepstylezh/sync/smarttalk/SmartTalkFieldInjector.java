package com.albenix.sleepstylezh.sync.smarttalk;

import android.content.SharedPreferences;

import app.accessory.b_2;
import app.accessory.d0;
import app.accessory.e0;
import app.accessory.z;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.session.LastSession;
import com.albenix.sleepstylezh.stories.account.link.LinkEventHandler;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.DeviceSessionProbe;

/**
 * Static helpers that each store one collaborator into a field of the given SmartTalkSyncService.
 * Nothing is checked, so a null argument is stored as is.
 */
public final class SmartTalkFieldInjector {
  public static void setSyncRepository(SmartTalkSyncService instance,
      AccessoryAddressReader syncRepository) {
    // Setter names do not match the fields they fill. This one writes deviceStore, so wire each
    // dependency by the field it sets, not by the method name.
    instance.deviceStore = syncRepository;
  }

  public static void setSyncClient(SmartTalkSyncService instance, b_2 syncClient) {
    instance.timeSource = syncClient;
  }

  public static void setSyncListener(SmartTalkSyncService instance, z syncListener) {
    instance.linkChecker = syncListener;
  }

  public static void setSyncSession(SmartTalkSyncService instance, d0 syncSession) {
    instance.linkDeviceFactory = syncSession;
  }

  public static void setSyncScheduler(SmartTalkSyncService instance, ChannelEstablisher syncScheduler) {
    // Writes connectionState, even though the argument is a ChannelEstablisher named
    // syncScheduler.
    instance.connectionState = syncScheduler;
  }

  public static void setSyncState(SmartTalkSyncService instance, e0 syncState) {
    instance.connectionRequester = syncState;
  }

  public static void setSyncHandler(SmartTalkSyncService instance, AccessoryEventListener syncHandler) {
    instance.wrongSerialListener = syncHandler;
  }

  public static void setSyncCallback(SmartTalkSyncService instance, ComplianceFetcher syncCallback) {
    instance.rtcSyncer = syncCallback;
  }

  public static void setSyncStories(SmartTalkSyncService instance, SummarySync syncStories) {
    instance.dataCleaner = syncStories;
  }

  public static void setSyncMetrics(SmartTalkSyncService instance, DeviceSessionProbe syncMetrics) {
    instance.smartTalkLink = syncMetrics;
  }

  public static void setSyncProcessor(SmartTalkSyncService instance,
      SmartTalkDiscoveryListener syncProcessor) {
    instance.statusListener = syncProcessor;
  }

  public static void setEventDispatcher(SmartTalkSyncService instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void setSyncResultCache(SmartTalkSyncService instance,
      ReadWriteStore<LastSession> syncResultCache) {
    instance.sessionSink = syncResultCache;
  }

  public static void setLinkManager(SmartTalkSyncService instance, LinkEventHandler linkManager) {
    instance.linkCleaner = linkManager;
  }

  public static void setUserRepository(SmartTalkSyncService instance,
      ServiceScheduler userRepository) {
    // Writes summaryService from a ServiceScheduler, despite the setter being named for a user
    // repository.
    instance.summaryService = userRepository;
  }

  public static void setPreferences(SmartTalkSyncService instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void setSmartTalkClient(SmartTalkSyncService instance,
      DeviceHolderSource smartTalkClient) {
    instance.smartTalkConnection = smartTalkClient;
  }

  /**
   * Writes deviceProvider from a store of AccountRecord.
   */
  public static void setProfileProvider(SmartTalkSyncService instance, ReadableStore<AccountRecord> profileProvider) {
    instance.deviceProvider = profileProvider;
  }
}
