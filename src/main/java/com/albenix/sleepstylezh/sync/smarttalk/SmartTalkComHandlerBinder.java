/*
 * Assigns each non-private dependency field of SmartTalkComHandler through its own static setter,
 * with no checks, so whatever is passed, null included, is what the handler later dereferences.
 * The setters can run in any order, but all of them must have run before setupIfReady or
 * startSync, which read several of these fields directly.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import app.accessory.Closer;
import app.accessory.ChannelHolder;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceFilter;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.session.LastSession;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.albenix.smarttalk.device2.MapDiscoverer;

public final class SmartTalkComHandlerBinder {

  /**
   * startSync and bondReceiver resolve the address read from here with adapter.getRemoteDevice; an
   * absent address makes startSync stop.
   */
  public static void setDeviceStore(SmartTalkComHandler t, AccessoryAddressReader device) {
    t.deviceStore = device;
  }

  /**
   * Closed before every connection attempt and by closeAndReset when the retry limit is hit.
   */
  public static void setTimeSource(SmartTalkComHandler t, Closer timeout) {
    t.timeSource = timeout;
  }

  /**
   * Started first in registerListeners and closed last in unregisterListeners.
   */
  public static void setAccessoryService(SmartTalkComHandler t, AccessoryServiceWrapper service) {
    t.accessoryService = service;
  }

  /**
   * startSync calls isEnabled on it before anything else, so it must be set before any start.
   */
  public static void setAdapter(SmartTalkComHandler t, BluetoothAdapter adapter) {
    t.adapter = adapter;
  }

  public static void setLinkDeviceFactory(SmartTalkComHandler t, ConnectionRunner deviceFactory) {
    t.linkDeviceFactory = deviceFactory;
  }

  public static void setConnectionState(SmartTalkComHandler t, ChannelEstablisher connectionState) {
    t.connectionState = connectionState;
  }

  /**
   * connectionStep stores each new channel here before device discovery.
   */
  public static void setConnectionRequester(SmartTalkComHandler t, ChannelHolder requester) {
    t.connectionRequester = requester;
  }

  public static void setWrongSerialListener(SmartTalkComHandler t, AccessoryEventListener listener) {
    t.wrongSerialListener = listener;
  }

  public static void setRtcSyncer(SmartTalkComHandler t, ComplianceFetcher syncer) {
    t.rtcSyncer = syncer;
  }

  public static void setDataCleaner(SmartTalkComHandler t, SummarySync cleaner) {
    t.dataCleaner = cleaner;
  }

  public static void setSummaryStore(SmartTalkComHandler t, MapDiscoverer summaryStore) {
    t.summaryStore = summaryStore;
  }

  /**
   * Used as the AsyncFunction in syncRtcAndDateRange that turns the summaryStore.fetch result into
   * the Boolean that is logged.
   */
  public static void setRtcSyncCallback(SmartTalkComHandler t, SmartTalkRtcSync sync) {
    t.rtcSyncCallback = sync;
  }

  public static void setSmartTalkLink(SmartTalkComHandler t, DeviceSessionProbe link) {
    t.smartTalkLink = link;
  }

  public static void setStatusListener(SmartTalkComHandler t, SmartTalkDiscoveryListener statusListener) {
    t.statusListener = statusListener;
  }

  public static void setEventDispatcher(SmartTalkComHandler t, EventDispatcher dispatcher) {
    t.eventDispatcher = dispatcher;
  }

  public static void setSessionSink(SmartTalkComHandler t, ReadWriteStore<LastSession> sink) {
    t.sessionSink = sink;
  }

  public static void setSummaryService(SmartTalkComHandler t, ServiceScheduler service) {
    t.summaryService = service;
  }

  /**
   * Holds the HAS_PROMPTED_PAIRING flag that limits bonding prompts to one.
   */
  public static void setPrefs(SmartTalkComHandler t, SharedPreferences prefs) {
    t.prefs = prefs;
  }

  /**
   * A session held here sends startSync down the reuse path; the connection and date-range
   * callbacks set and clear it.
   */
  public static void setSmartTalkConnection(SmartTalkComHandler t, DeviceHolderSource stc) {
    t.smartTalkConnection = stc;
  }

  /**
   * Without an account record, setupIfReady does nothing and discovered-device events are ignored.
   */
  public static void setDeviceProvider(SmartTalkComHandler t, ReadableStore<AccountRecord> dp) {
    t.deviceProvider = dp;
  }

  public static void setConfigStore(SmartTalkComHandler t, DeviceFilter configStore) {
    t.configStore = configStore;
  }
}
