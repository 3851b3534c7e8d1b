package com.albenix.sleepstylezh.stories.account.link;

import android.bluetooth.BluetoothAdapter;

import app.accessory.AccessoryDriver;
import app.accessory.Closer;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceSource;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.dialogs.LimitedFunctionDialogFactory;
import com.albenix.sleepstylezh.dialogs.LocationPermissionDialogFactory;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.AccessoryAddressWriter;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.DeviceSessionProbe;

import java.util.concurrent.ExecutorService;

/**
 * Static setters that place each injected dependency into a package-visible field of
 * LinkCPAPFragment. Each one is a single assignment with no checks. Several names do not match the
 * receiving field: scan, pairing and connection objects go into fields named for other roles. When
 * tracing where a dependency is used in the fragment, go by the field each setter assigns.
 */
public final class LinkCPAPFragmentInjector {
  /**
   * The AccessoryAddressReader is stored as savedDeviceStore.
   */
  public static void setAnalyticsCallback(LinkCPAPFragment instance,
      AccessoryAddressReader analyticsCallback) {
    instance.savedDeviceStore = analyticsCallback;
  }

  /**
   * The AccessoryAddressWriter goes into unsupportedDeviceHandler.
   */
  public static void setBluetoothCallback(LinkCPAPFragment instance,
      AccessoryAddressWriter bluetoothCallback) {
    instance.unsupportedDeviceHandler = bluetoothCallback;
  }

  /**
   * The Closer is kept as scanSession.
   */
  public static void setDeviceCallback(LinkCPAPFragment instance, Closer deviceCallback) {
    instance.scanSession = deviceCallback;
  }

  public static void setSettingsStore(LinkCPAPFragment instance,
      AlertDialogBuilderFactory settingsStore) {
    instance.alertDialogBuilder = settingsStore;
  }

  public static void setBluetoothAdapter(LinkCPAPFragment instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  /**
   * The AccessoryDriver becomes bluetoothScanner.
   */
  public static void setScanCallback(LinkCPAPFragment instance, AccessoryDriver scanCallback) {
    instance.bluetoothScanner = scanCallback;
  }

  /**
   * The DeviceSource is stored as linkService.
   */
  public static void setPairingStore(LinkCPAPFragment instance, DeviceSource pairingStore) {
    instance.linkService = pairingStore;
  }

  /**
   * The ConnectionRunner lands in bluetoothPermissionDialogFactory, a field whose name suggests a
   * dialog.
   */
  public static void setConnectionStore(LinkCPAPFragment instance,
      ConnectionRunner connectionStore) {
    instance.bluetoothPermissionDialogFactory = connectionStore;
  }

  /**
   * The DeviceSessionProbe goes into linkServiceProvider.
   */
  public static void setDeviceInfoStore(LinkCPAPFragment instance,
      DeviceSessionProbe deviceInfoStore) {
    instance.linkServiceProvider = deviceInfoStore;
  }

  public static void setEventDispatcher(LinkCPAPFragment instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void setExecutor(LinkCPAPFragment instance, ExecutorService executor) {
    instance.executor = executor;
  }

  /**
   * The LimitedFunctionDialogFactory fills alertDialogFactory, which is separate from the
   * alertDialogBuilder field set above.
   */
  public static void setDeviceState(LinkCPAPFragment instance,
      LimitedFunctionDialogFactory deviceState) {
    instance.alertDialogFactory = deviceState;
  }

  /**
   * Fills dialogFactory.
   */
  public static void setDeviceSettings(LinkCPAPFragment instance,
      LocationPermissionDialogFactory deviceSettings) {
    instance.dialogFactory = deviceSettings;
  }

  /**
   * The DeviceHolderSource is kept as deviceCache.
   */
  public static void setSessionStore(LinkCPAPFragment instance,
      DeviceHolderSource sessionStore) {
    instance.deviceCache = sessionStore;
  }
}
