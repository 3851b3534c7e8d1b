/*
 * Static setters that assign each dependency straight into a MainActivity field with no checks, so
 * those fields must be reachable from this package. DaggerMainActivityComponent calls all eight
 * during inject.
 */
package com.albenix.sleepstylezh.stories.main;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import app.accessory.BluetoothAccessoryMonitor;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiver;
import com.albenix.smarttalk.device.DeviceHolderSource;

public final class MainActivityMembersInjector {
  /**
   * Stores the BluetoothAccessoryMonitor in the activity's deviceManager field.
   */
  public static void injectRouter(MainActivity instance, BluetoothAccessoryMonitor deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectBluetoothAdapter(MainActivity instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  public static void injectEventDispatcher(MainActivity instance, EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  public static void injectSyncManager(MainActivity instance, IdleModeReceiver idleModeReceiver) {
    instance.idleModeReceiver = idleModeReceiver;
  }

  /**
   * The NetworkStatusChecker is stored in the connectivityMonitor field.
   */
  public static void injectSleepRepository(MainActivity instance,
      NetworkStatusChecker connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectPreferences(MainActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The ServiceScheduler goes to sleepDataManager; the component passes a new one on each
   * injection.
   */
  public static void injectDeviceHelper(MainActivity instance, ServiceScheduler sleepDataManager) {
    instance.sleepDataManager = sleepDataManager;
  }

  /**
   * Takes a DeviceHolderSource; the component supplies the AppComponent's analytics tracker here.
   */
  public static void injectSmartTalkClient(MainActivity instance,
      DeviceHolderSource smartTalkClient) {
    instance.smartTalkClient = smartTalkClient;
  }
}
