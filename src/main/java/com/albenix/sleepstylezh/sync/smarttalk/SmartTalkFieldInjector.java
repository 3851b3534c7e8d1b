/*
 * Static setters that fill the dependency fields of a SmartTalkSyncHandler from outside its
 * constructor. Each setter assigns its argument to exactly one handler field and returns nothing,
 * with no null check and no ordering between calls. Calling a setter again replaces the earlier
 * value. Because the setters assign the handler's fields directly, those fields must be visible
 * from this package, so the two classes have to stay together if either is moved.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.content.SharedPreferences;

import app.accessory.Closer;
import app.accessory.ConnectionRunner;
import app.accessory.ChannelHolder;
import app.accessory.DeviceSource;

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
 * The class holds no state of its own, and every method is static. All effects land on the handler
 * passed in.
 */
public final class SmartTalkFieldInjector {
  public static void setSyncRepository(SmartTalkSyncHandler instance,
      AccessoryAddressReader syncRepository) {
    // The parameter name and the field name differ. Whatever is passed here ends up in
    // deviceStore.
    instance.deviceStore = syncRepository;
  }

  public static void setSyncClient(SmartTalkSyncHandler instance, Closer syncClient) {
    // The Closer argument is stored as the handler's timeSource.
    instance.timeSource = syncClient;
  }

  public static void setSyncListener(SmartTalkSyncHandler instance, DeviceSource syncListener) {
    instance.linkChecker = syncListener;
  }

  public static void setSyncSession(SmartTalkSyncHandler instance, ConnectionRunner syncSession) {
    instance.linkDeviceFactory = syncSession;
  }

  public static void setSyncScheduler(SmartTalkSyncHandler instance, ChannelEstablisher syncScheduler) {
    // The ChannelEstablisher argument is stored as connectionState.
    instance.connectionState = syncScheduler;
  }

  public static void setSyncState(SmartTalkSyncHandler instance, ChannelHolder syncState) {
    // The ChannelHolder argument is stored as connectionRequester.
    instance.connectionRequester = syncState;
  }

  public static void setSyncHandler(SmartTalkSyncHandler instance, AccessoryEventListener syncHandler) {
    // The AccessoryEventListener argument is stored as wrongSerialListener.
    instance.wrongSerialListener = syncHandler;
  }

  public static void setSyncCallback(SmartTalkSyncHandler instance, ComplianceFetcher syncCallback) {
    // The ComplianceFetcher argument is stored as rtcSyncer.
    instance.rtcSyncer = syncCallback;
  }

  public static void setSyncStories(SmartTalkSyncHandler instance, SummarySync syncStories) {
    instance.dataCleaner = syncStories;
  }

  public static void setSyncMetrics(SmartTalkSyncHandler instance, DeviceSessionProbe syncMetrics) {
    // The DeviceSessionProbe argument is stored as smartTalkLink.
    instance.smartTalkLink = syncMetrics;
  }

  public static void setSyncProcessor(SmartTalkSyncHandler instance,
      SmartTalkDiscoveryListener syncProcessor) {
    // The discovery listener argument is stored as statusListener.
    instance.statusListener = syncProcessor;
  }

  public static void setEventDispatcher(SmartTalkSyncHandler instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void setSyncResultCache(SmartTalkSyncHandler instance,
      ReadWriteStore<LastSession> syncResultCache) {
    // This store of LastSession values becomes the handler's sessionSink.
    instance.sessionSink = syncResultCache;
  }

  public static void setLinkManager(SmartTalkSyncHandler instance, LinkEventHandler linkManager) {
    instance.linkCleaner = linkManager;
  }

  public static void setUserRepository(SmartTalkSyncHandler instance,
      ServiceScheduler userRepository) {
    // The ServiceScheduler argument is stored as summaryService.
    instance.summaryService = userRepository;
  }

  public static void setPreferences(SmartTalkSyncHandler instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void setSmartTalkClient(SmartTalkSyncHandler instance,
      DeviceHolderSource smartTalkClient) {
    // The DeviceHolderSource argument is stored as smartTalkConnection.
    instance.smartTalkConnection = smartTalkClient;
  }

  public static void setProfileProvider(SmartTalkSyncHandler instance, ReadableStore<AccountRecord> profileProvider) {
    // This readable AccountRecord store becomes deviceProvider.
    instance.deviceProvider = profileProvider;
  }
}
