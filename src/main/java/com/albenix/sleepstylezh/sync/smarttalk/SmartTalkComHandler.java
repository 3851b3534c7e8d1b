/*
 * Drives the Bluetooth connection and sync with a paired SmartTalk accessory from inside a
 * service. startSync chooses one of three paths: reuse the current device session, connect the
 * bonded device stored by address, or, once while the app is in the foreground, ask Android to
 * bond it and wait in bondReceiver. A connection runs as a future chain of linkFuture,
 * connectionStep and HandlerConnectionCallback, then syncRtcAndDateRange, whose
 * HandlerDateRangeCallback posts a SmartTalkDeviceDiscoveredEvent that onSmartTalkDeviceDiscovered
 * checks against the account's stored serial. Failures, disconnects and accessory state changes go
 * through restartSync, which stops and retries after five seconds, while the static started and
 * retryScheduled flags keep starts and retries from overlapping.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.accessory.AccessoryChannel;
import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceFilter;
import app.accessory.ThreadedDeviceConnection;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.AccessoryStateChangedEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkDeviceDiscoveredEvent;
import com.albenix.sleepstylezh.app.events.SmartTalkDisconnectEvent;
import com.albenix.sleepstylezh.app.events.SmartTalkStatusEvent;
import com.albenix.sleepstylezh.app.events.WrongSerialNumberConnectedEvent;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.services.ServiceComponentHolder;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.session.LastSession;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.SessionRange;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.albenix.smarttalk.device2.MapDiscoverer;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartTalkComHandler extends ServiceComponentHolder {

  private static final String TAG = "SmartTalkComHandler";
  private static final String PREF_HAS_PROMPTED_PAIRING = "HAS_PROMPTED_PAIRING";
  /**
   * Static, so every instance shares one Handler, and each constructor replaces it; shutdown
   * clears all callbacks pending on it.
   */
  private static Handler handler;
  /**
   * Static flag shared by all instances; startSync sets it before its checks and stopSync clears
   * it, so repeated starts or stops return early.
   */
  private static boolean started;
  /**
   * True while a retry runnable is pending, so several failures inside the 5-second window
   * collapse into one retry.
   */
  private static boolean retryScheduled;
  BluetoothAdapter adapter;
  /**
   * Kept in fields so stopSync can cancel an in-flight link or discovery.
   */
  private ListenableFuture<AccessoryChannel> linkFuture;
  private ListenableFuture<DeviceSession> connectFuture;

  AccessoryServiceWrapper accessoryService;
  DeviceFilter configStore;
  EventDispatcher eventDispatcher;
  AccessoryAddressReader deviceStore;
  DeviceSessionProbe smartTalkLink;
  DeviceHolderSource smartTalkConnection;
  Closer timeSource;
  ChannelHolder connectionRequester;
  SmartTalkRtcSync rtcSyncCallback;
  ConnectionRunner linkDeviceFactory;
  ChannelEstablisher connectionState;
  SharedPreferences prefs;

  ComplianceFetcher rtcSyncer;
  AccessoryEventListener wrongSerialListener;
  SmartTalkDiscoveryListener statusListener;
  SummarySync dataCleaner;
  ReadableStore<AccountRecord> deviceProvider;
  ReadWriteStore<LastSession> sessionSink;
  MapDiscoverer summaryStore;
  ServiceScheduler summaryService;

  /**
   * Counts retry runs; it is reset to 0 only when it reaches 5 in scheduleRetry.
   */
  private int retryCount;
  /**
   * Records whether bondReceiver is registered, so shutdown unregisters it only once.
   */
  private boolean receiverRegistered;

  /**
   * Handler() binds to the calling thread's Looper, so this must be constructed on a thread that
   * has one; the shared flags are reset here as well.
   */
  SmartTalkComHandler(Service service) {
    super(service);
    handler = new Handler();
    initInjection();
    started = false;
    retryScheduled = false;
    retryCount = 0;
  }

  /**
   * Builds the component from this holder's component and passes this instance to its accept
   * method before any dependency field is read.
   */
  private void initInjection() {
    SmartTalkComponent.SmartTalkComponentBuilder builder = SmartTalkComponent.builder();
    builder.appComponent(getComponent());
    builder.build().accept(this);
  }

  /**
   * Requires smartTalkConnection to hold a device, because get() is called on the Optional. Starts
   * two independent futures: the RTC sync result is only logged, while the date range result goes
   * to HandlerDateRangeCallback, which continues the flow.
   */
  private void syncRtcAndDateRange() {

    // summaryStore.fetch receives the Optional itself, and rtcSyncCallback maps its result to the
    // Boolean that is logged below.
    Futures.addCallback(Futures.transformAsync(summaryStore.fetch(smartTalkConnection.getDeviceOptional()),
        rtcSyncCallback, MoreExecutors.directExecutor()), new FutureCallback<Boolean>() {
      @Override public void onFailure(Throwable t) {
        Log.e(TAG, "RTC sync failed: " + t);
      }

      @Override public void onSuccess(Boolean result) {
        Log.d(TAG, "RTC sync success");
      }
    }, MoreExecutors.directExecutor());

    Log.d(TAG, "rediscover date range");
    ListenableFuture<SessionRange> discovery =
        rtcSyncer.fetch(smartTalkConnection.getDeviceOptional().get());

    HandlerDateRangeCallback callback = new HandlerDateRangeCallback(this);
    Futures.addCallback(discovery, callback, MoreExecutors.directExecutor());
  }

  /**
   * Starts accessoryService first and then hands the connection state, both listeners and this
   * instance to eventDispatcher.dispatch; unregisterListeners undoes these steps in reverse order.
   */
  private synchronized void registerListeners() {

    accessoryService.start();
    eventDispatcher.dispatch(connectionState);
    eventDispatcher.dispatch(statusListener);
    eventDispatcher.dispatch(wrongSerialListener);
    eventDispatcher.dispatch(this);
  }

  // Retries setup and start after 5 seconds; after 5 retries the connection is closed instead.
  private void scheduleRetry() {

    // When ServiceScheduler.disabled is set, nothing is scheduled and the count is left unchanged.
    if (ServiceScheduler.disabled) return;

    // Each run adds one, so the count goes 0 to 5 over five runs; the next call sees 5, closes the
    // connection, resets the count to 0 and schedules nothing, and the failure after that starts a
    // new cycle.
    if (retryCount == 5) {
      closeAndReset();
      retryCount = 0;
      return;
    }

    if (!retryScheduled) {
      Runnable r = new Runnable() {
        @Override public void run() {
          // The flag is cleared before setup runs, so a failure during this run can schedule the
          // next retry.
          retryScheduled = false;
          retryCount++;
          setupIfReady();
          startSync();
        }
      };
      handler.postDelayed(r, 5000);
      retryScheduled = true;
    }
  }

  /**
   * Runs the same delayed setup and start as scheduleRetry but never touches retryCount or the
   * limit, so status-driven restarts cannot use up the retries.
   */
  private void scheduleRetryNoCount() {

    if (ServiceScheduler.disabled) return;

    if (!retryScheduled) {
      Runnable r = new Runnable() {
        @Override public void run() {
          retryScheduled = false;
          setupIfReady();
          startSync();
        }
      };
      handler.postDelayed(r, 5000);
      retryScheduled = true;
    }
  }

  /**
   * Connects to a device that is already bonded and chains device discovery onto the link; the
   * result reaches HandlerConnectionCallback.
   */
  private void connectLinkedDevice(BluetoothDevice linkedDevice) {

    Log.d(TAG, "search for linkedDevice");

    timeSource.close();
    // Discovery that is still running slows a Bluetooth connection, so it is cancelled before
    // connecting.
    adapter.cancelDiscovery();

    ThreadedDeviceConnection connection = new ThreadedDeviceConnection(linkedDevice);

    linkFuture = linkDeviceFactory.connect(connection, linkedDevice);

    // connectionStep runs on the thread that completes linkFuture, because of directExecutor, and
    // connectFuture completes with the discovered session.
    connectFuture = Futures.transformAsync(linkFuture, connectionStep, MoreExecutors.directExecutor());

    HandlerConnectionCallback callback = new HandlerConnectionCallback(this);

    Futures.addCallback(connectFuture, callback, MoreExecutors.directExecutor());
  }

  /**
   * Stops first so started is false and the futures are cancelled, then schedules a counted retry.
   */
  private synchronized void restartSync() {

    stopSync();
    scheduleRetry();
  }

  private synchronized void unregisterListeners() {

    // postSticky is called in the reverse order of registerListeners' dispatch calls, and
    // accessoryService is closed last.
    eventDispatcher.postSticky(this);
    eventDispatcher.postSticky(wrongSerialListener);
    eventDispatcher.postSticky(statusListener);
    eventDispatcher.postSticky(connectionState);

    accessoryService.close();
  }

  /**
   * Stores the channel in connectionRequester before starting device discovery over that same
   * channel.
   */
  private final AsyncFunction<AccessoryChannel, DeviceSession> connectionStep =
      new AsyncFunction<AccessoryChannel, DeviceSession>() {
        @Override public ListenableFuture<DeviceSession> apply(AccessoryChannel t) {
          connectionRequester.setChannel(t);
          return smartTalkLink.discoverDevice(t);
        }
      };

  /**
   * Only closes timeSource; scheduleRetry calls it when the retry limit is reached.
   */
  public void closeAndReset() {

    timeSource.close();
  }

  /**
   * Any accessory state change, whatever the event holds, restarts with a counted retry on the
   * main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onAccessoryStateChange(
      AccessoryStateChangedEvent event) {

    restartSync();
  }

  /**
   * Receives the event that HandlerDateRangeCallback posts, after endTime and startTime have been
   * filled in.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDeviceDiscovered(
      SmartTalkDeviceDiscoveredEvent event) {

    Optional<AccountRecord> account = deviceProvider.read();
    // Without an account record or a stored device, the event is ignored and no retry is
    // scheduled.
    if (!account.isPresent()) {
      return;
    }
    Optional<DeviceWithDate> stored =
        account.get().getDevice();
    if (!stored.isPresent()) {
      return;
    }

    DeviceInfo info = event.getDevice().getDeviceInfo();
    String discoveredSerial = info.serial;
    String storedSerial = stored.get().getDevice().getDeviceId();

    // info.serial must be non-null here, since equals is called on it; for example, stored "A1"
    // and discovered "B2" take the mismatch branch.
    if (!discoveredSerial.equals(storedSerial)) {
      String s = "discovered serial "
          + discoveredSerial
          + " is not equal to stored serial no "
          + storedSerial;
      Log.d(TAG, s);
      // Reports the mismatch and then restarts, which counts toward the five retries.
      wrongSerialListener.onWrongSerialNumber(new WrongSerialNumberConnectedEvent(s));
      restartSync();
    } else {
      Log.d(TAG, "lastSessionTime: " + info.endTime);
      // endTime comes from the range's last session, as set in HandlerDateRangeCallback.onSuccess.
      sessionSink.write(new LastSession(info.endTime, discoveredSerial));
      summaryService.startService(service);
      Log.d(TAG, "startSummaryService!");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDisconnect(
      SmartTalkDisconnectEvent event) {

    restartSync();
  }

  /**
   * No threadMode is given, so EventBus calls this on the posting thread.
   */
  @Subscribe public void onSmartTalkStatusEvent(SmartTalkStatusEvent event) {

    int status = event.getStatus();

    // Only status value 2 is acted on; every other value is ignored.
    if (status != 2) return;

    // The refresh runs only when a session exists, but the stop and retry below run either way.
    if (smartTalkConnection.getDeviceOptional().isPresent()) {
      dataCleaner.refreshIfEnabled();
    }

    stopSync();
    scheduleRetryNoCount();
  }

  /**
   * Hands the listeners to the dispatcher only when an account record exists and sync is not
   * started; it does not set started itself.
   */
  public void setupIfReady() {

    Log.d(TAG, "setup");

    if (!deviceProvider.read().isPresent()) {
      return;
    }
    if (started) {
      return;
    }
    registerListeners();
  }

  /**
   * Tries the paths in order: an existing session, then a bonded device, then a one-time bonding
   * prompt; each dead end calls stopSync or restartSync.
   */
  public void startSync() {
    Log.d(TAG, "start");
    if (started) {
      return;
    }
    // Set before any check, so a second call returns at once; each failing branch below clears it
    // again through stopSync.
    started = true;
    // Bluetooth off or no stored address stops without a retry.
    if (!adapter.isEnabled() || !deviceStore.read().isPresent()) {
      stopSync();
      return;
    }
    // Reuses the current session and only refreshes the RTC and the date range, so no new link is
    // opened.
    if (smartTalkConnection.getDeviceOptional().isPresent()) {
      syncRtcAndDateRange();
      return;
    }
    BluetoothDevice linkedDevice = adapter.getRemoteDevice(deviceStore.read().get());
    if (linkedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
      connectLinkedDevice(linkedDevice);
      return;
    }
    Context context = getComponent().getContext();
    // Prompts at most once: the flag stays true until bonding succeeds or shutdown clears it, and
    // outside the foreground no prompt is shown at all.
    if (SleepStyleApp.inForeground && !prefs.getBoolean(PREF_HAS_PROMPTED_PAIRING, false)) {
      boolean success = linkedDevice.createBond();
      if (!success) {
        // createBond returned false, so a counted retry is scheduled.
        restartSync();
      } else {
        prefs.edit().putBoolean(PREF_HAS_PROMPTED_PAIRING, true).apply();
        // The receiver waits for the bond to finish and then restarts the sync through
        // bondReceiver.
        context.registerReceiver(bondReceiver, new IntentFilter(
            BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        receiverRegistered = true;
      }
    } else {
      // No prompt is allowed, so sync stops without a retry and waits for the next trigger.
      stopSync();
    }
  }

  public void stopSync() {
    Log.d(TAG, "stop");
    // Returns early when not started, so calling it twice cancels and unregisters only once.
    if (!started) {
      return;
    }
    started = false;
    // cancel(true) also interrupts a running task; either future may still be null if no
    // connection was attempted.
    if (linkFuture != null) linkFuture.cancel(true);
    if (connectFuture != null) connectFuture.cancel(true);
    unregisterListeners();
  }

  /**
   * Tears everything down: it stops the sync, drops pending retries, unregisters the bond receiver
   * and clears the prompt flag so a later start can prompt again.
   */
  public synchronized void shutdown() {

    stopSync();
    // A null token removes every pending callback and message on the shared static handler,
    // including retries posted by other instances.
    handler.removeCallbacksAndMessages(null);
    if (receiverRegistered) {
      getComponent().getContext().unregisterReceiver(bondReceiver);
      receiverRegistered = false;
      prefs.edit().putBoolean(PREF_HAS_PROMPTED_PAIRING, false).apply();
    }
    // Cleared by hand because the runnable that would clear it was just removed.
    retryScheduled = false;
  }

  /**
   * Holds the handler weakly, so a pending future does not keep it alive; if it has been
   * collected, the result is dropped.
   */
  static class HandlerDateRangeCallback implements FutureCallback<SessionRange> {

    WeakReference<SmartTalkComHandler> ref;

    HandlerDateRangeCallback(SmartTalkComHandler handler) {

      ref = new WeakReference<>(handler);
    }

    @Override public void onFailure(Throwable t) {

      Log.e(TAG, "Date range rediscover failure = " + t.getMessage());
      SmartTalkComHandler syncHandler = ref.get();
      if (syncHandler == null) {
        return;
      }
      // Clears the session so the next start opens a fresh link instead of reusing it.
      syncHandler.smartTalkConnection.setDevice(null);
      syncHandler.restartSync();
      Log.e(TAG, "Could not discover date range after blower off event");
    }

    /**
     * Uses the session currently held by smartTalkConnection rather than anything in the range; if
     * that session was cleared in the meantime, nothing is posted.
     */
    @Override public void onSuccess(SessionRange range) {

      if (ref.get() == null) {
        return;
      }
      SmartTalkComHandler comHandler = ref.get();
      Optional<DeviceSession> optional = comHandler.smartTalkConnection.getDeviceOptional();
      if (!optional.isPresent()) {
        return;
      }
      DeviceSession device = optional.get();
      // Changes the shared DeviceInfo in place, so any holder of this session sees the new times.
      device.getDeviceInfo().endTime = range.getLastSession();
      device.getDeviceInfo().startTime = range.getFirstSession();
      comHandler.eventDispatcher.post(new SmartTalkDeviceDiscoveredEvent(device));
    }
  }

  /**
   * Holds the handler weakly, the same way HandlerDateRangeCallback does; a failed connection or
   * discovery leads to a counted restart.
   */
  static class HandlerConnectionCallback implements FutureCallback<DeviceSession> {

    WeakReference<SmartTalkComHandler> ref;

    HandlerConnectionCallback(SmartTalkComHandler handler) {

      ref = new WeakReference<>(handler);
    }

    @Override public void onFailure(final Throwable err) {

      Log.e(TAG, "connection failure = " + err.getMessage());
      SmartTalkComHandler comHandler = ref.get();
      if (comHandler == null) {
        Log.e(TAG, "Gc cleaned SmartTalkComHandler");
        return;
      }
      comHandler.restartSync();
    }

    @Override public void onSuccess(DeviceSession device) {

      SmartTalkComHandler comHandler = ref.get();
      if (comHandler == null) {
        Log.e(TAG, "Gc cleaned SmartTalkComHandler");
        return;
      }
      // The session must be stored before syncRtcAndDateRange, which reads it back through get().
      comHandler.smartTalkConnection.setDevice(device);
      comHandler.syncRtcAndDateRange();
    }
  }

  // Waits for the pairing prompt to bond the stored device, then restarts the sync.
  private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
    // Acts only on bond changes for the stored address; changes for other devices are logged and
    // ignored.
    @Override public void onReceive(Context context, Intent intent) {
      if (!deviceStore.read().isPresent()) {
        return;
      }
      // -1 is returned when the intent has no bond state, and it matches no case below.
      int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
      BluetoothDevice recDev =
          intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
      BluetoothDevice expecDev = adapter.getRemoteDevice(deviceStore.read().get());
      if (expecDev == null) {
        return;
      }
      if (!recDev.equals(expecDev)) {
        Log.d(TAG, "Received bond change notification for wrong device: " + recDev.getName());
        return;
      }
      // Only BOND_BONDED ends the wait; other states leave the receiver registered.
      if (state == BluetoothDevice.BOND_BONDED) {
        Log.d(TAG, "Bonding successful");
        context.unregisterReceiver(bondReceiver);
        receiverRegistered = false;
        // Clears the prompt flag before restarting, so a later unbonded start may prompt again.
        prefs.edit().putBoolean(PREF_HAS_PROMPTED_PAIRING, false).apply();
        restartSync();
      }
    }
  };
}
