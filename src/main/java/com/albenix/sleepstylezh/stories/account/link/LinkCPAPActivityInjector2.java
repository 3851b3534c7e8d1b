/*
 * Static setters that place each injected dependency into a package-visible field of
 * LinkCPAPActivity. Every setter is one plain assignment with no null check, so a null argument is
 * stored as is. Method and parameter names often differ from the field they fill and from the
 * argument's type. When changing wiring, match setters by target field and parameter type, not by
 * name.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.smarttalk.device2.DeviceCommand;

public final class LinkCPAPActivityInjector2 {
  /**
   * The AccessoryAddressReader ends up in pinStore, not in a field named for an API callback.
   */
  public static void setApiCallback(LinkCPAPActivity instance,
      AccessoryAddressReader apiCallback) {
    instance.pinStore = apiCallback;
  }

  /**
   * The AlertDialogBuilderFactory is kept as dialogProvider.
   */
  public static void setSettingsStore(LinkCPAPActivity instance,
      AlertDialogBuilderFactory settingsStore) {
    instance.dialogProvider = settingsStore;
  }

  /**
   * The LinkDataCleaner goes into pendingStore.
   */
  public static void setLinkRequest(LinkCPAPActivity instance, LinkDataCleaner linkRequest) {
    instance.pendingStore = linkRequest;
  }

  /**
   * The DeprecatedErrorPresenter is stored as errorHandler.
   */
  public static void setDeviceStore(LinkCPAPActivity instance,
      DeprecatedErrorPresenter deviceStore) {
    instance.errorHandler = deviceStore;
  }

  public static void setEventDispatcher(LinkCPAPActivity instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void setInputMethodManager(LinkCPAPActivity instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  /**
   * The LinkEventHandler is held in deviceConnector.
   */
  public static void setLinkState(LinkCPAPActivity instance, LinkEventHandler linkState) {
    instance.deviceConnector = linkState;
  }

  /**
   * The DeviceLinker goes into linker; its linkDevice call answers with a future LinkResult.
   */
  public static void setLinkResultStore(LinkCPAPActivity instance, DeviceLinker linkResultStore) {
    instance.linker = linkResultStore;
  }

  /**
   * The NetworkStatusChecker is stored as serviceProvider.
   */
  public static void setDeviceConfig(LinkCPAPActivity instance,
      NetworkStatusChecker deviceConfig) {
    instance.serviceProvider = deviceConfig;
  }

  public static void setPreferences(LinkCPAPActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The DeviceCommand lands in deviceRegistry, not in an account store.
   */
  public static void setAccountStore(LinkCPAPActivity instance, DeviceCommand accountStore) {
    instance.deviceRegistry = accountStore;
  }

  /**
   * The ServiceScheduler is kept as sessionMonitor.
   */
  public static void setPairingStore(LinkCPAPActivity instance, ServiceScheduler pairingStore) {
    instance.sessionMonitor = pairingStore;
  }

  /**
   * The AuthToken store becomes pinProvider; its type matches the tokenStore parameter of
   * DeviceLinker.linkDevice.
   */
  public static void setResultCallback(LinkCPAPActivity instance,
      ReadWriteStore<AuthToken> resultCallback) {
    instance.pinProvider = resultCallback;
  }

  /**
   * Account records use two fields: the readable side goes into accountProvider here, and the
   * writable side goes into accountStore below.
   */
  public static void setTaskCallback(LinkCPAPActivity instance,
      ReadableStore<AccountRecord> taskCallback) {
    instance.accountProvider = taskCallback;
  }

  public static void setStatusCallback(LinkCPAPActivity instance,
      WritableStore<AccountRecord> statusCallback) {
    instance.accountStore = statusCallback;
  }
}
