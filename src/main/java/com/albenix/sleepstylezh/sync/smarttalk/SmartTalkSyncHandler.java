/*
 * Runs one Bluetooth sync pass with the paired SmartTalk accessory on behalf of a scheduled job.
 * initAdapter fetches the default adapter and hands the listeners to the dispatcher, then
 * startSync either refreshes the date range of the current session, connects the bonded device, or
 * ends the job. A connection chains linkFuture, connectStep and SyncConnectionCallback into
 * connectToDevice, whose SyncDateRangeCallback posts a SmartTalkDeviceDiscoveredEvent; a matching
 * serial records the last session, starts the summary service and finishes the job. Disconnects
 * and connection failures retry after five seconds up to five times, while a missing account, a
 * wrong serial, an unbonded device or used-up retries end the job through abortSync.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.accessory.AccessoryChannel;
import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceSource;
import app.accessory.ThreadedDeviceConnection;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.AsyncFunction;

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
import com.albenix.sleepstylezh.stories.account.link.LinkEventHandler;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.SessionRange;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartTalkSyncHandler extends ServiceComponentHolder {

  private static final String TAG = "SmartTalkSyncHandler";
  /**
   * These statics are shared by every instance of this class, and the constructor resets them.
   */
  private static Handler handler;
  private static boolean started;
  private static boolean retryScheduled;
  private BluetoothAdapter adapter;
  private ListenableFuture<AccessoryChannel> linkFuture;
  private ListenableFuture<DeviceSession> connectFuture;
  AccessoryAddressReader deviceStore;
  EventDispatcher eventDispatcher;
  DeviceSessionProbe smartTalkLink;
  Closer timeSource;
  LinkEventHandler linkCleaner;
  DeviceHolderSource smartTalkConnection;
  ChannelHolder connectionRequester;
  ConnectionRunner linkDeviceFactory;
  ChannelEstablisher connectionState;
  SmartTalkDiscoveryListener statusListener;
  SharedPreferences prefs;
  ComplianceFetcher rtcSyncer;
  AccessoryEventListener wrongSerialListener;
  SummarySync dataCleaner;
  ReadableStore<AccountRecord> deviceProvider;
  DeviceSource linkChecker;
  ReadWriteStore<LastSession> sessionSink;
  ServiceScheduler summaryService;
  private int retryCount;
  /**
   * Stored only while started; finishJob needs it to report completion.
   */
  private JobParameters jobParams;

  /**
   * Handler() binds to the calling thread's Looper, so this must be constructed on a thread that
   * has one.
   */
  SmartTalkSyncHandler(Service service) {
    super(service);
    handler = new Handler();
    injectDependencies();
    started = false;
    retryScheduled = false;
    retryCount = 0;
  }

  /**
   * Ends the pass without a retry: it closes the connection timer and reports the job as finished.
   */
  private void abortSync() {
    timeSource.close();
    finishJob();
  }

  /**
   * Builds the component with this holder's component as storiesComponent and passes this instance
   * to its accept method.
   */
  private void injectDependencies() {
    DaggerSmartTalkComponent.SmartTalkComponentBuilder builder = DaggerSmartTalkComponent.builder();
    builder.storiesComponent(getComponent());
    builder.build().accept(this);
  }

  /**
   * Requires a held session, since get() is called on the Optional; the date range result
   * continues in SyncDateRangeCallback.
   */
  private void connectToDevice() {
    ListenableFuture<SessionRange> discovery = rtcSyncer.fetch(smartTalkConnection.getDeviceOptional().get());
    SyncDateRangeCallback callback = new SyncDateRangeCallback(this);
    Futures.addCallback(discovery, callback, MoreExecutors.directExecutor());
  }

  /**
   * linkCleaner is unregistered here and registered again at the end of unregisterListeners, so
   * the two stay mirrored.
   */
  private void registerListeners() {
    linkCleaner.unregister();
    eventDispatcher.dispatch(connectionState);
    eventDispatcher.dispatch(statusListener);
    eventDispatcher.dispatch(wrongSerialListener);
    eventDispatcher.dispatch(this);
  }

  // Retries setup and start after 5 seconds; after 5 retries the sync is aborted.
  private void scheduleRetry() {

    // After five counted runs the pass is aborted instead; retryCount goes back to 0 only in
    // finishJob, and only when jobParams is set.
    if (retryCount == 5) {
      abortSync();
      return;
    }

    // Several failures inside the 5-second window share one pending retry.
    if (!retryScheduled) {
      Runnable r = new Runnable() {
        @Override public void run() {
          retryScheduled = false;
          retryCount++;
          // The adapter and listeners are refreshed before each retried start.
          initAdapter();
          startSync();
        }
      };
      handler.postDelayed(r, 5000);
      retryScheduled = true;
    }
  }

  /**
   * Reads the stored address again; startSync has already checked that it is present.
   */
  private void connectBondedDevice() {

    timeSource.close();

    adapter.cancelDiscovery();

    BluetoothDevice linkedDevice = adapter.getRemoteDevice(deviceStore.read().get());

    ThreadedDeviceConnection connection = new ThreadedDeviceConnection(linkedDevice);

    linkFuture = linkDeviceFactory.connect(connection, linkedDevice);

    // connectStep runs on the thread that completes linkFuture, because of directExecutor.
    connectFuture = Futures.transformAsync(linkFuture, connectStep, MoreExecutors.directExecutor());

    SyncConnectionCallback callback = new SyncConnectionCallback(this);
    Futures.addCallback(connectFuture, callback, MoreExecutors.directExecutor());
  }

  /**
   * Stops first so started is false and the futures are cancelled, then schedules a counted retry
   * or aborts.
   */
  private synchronized void restartSync() {

    stopSync();
    scheduleRetry();
  }

  // Tells the job scheduler that the sync job is done.
  private void finishJob() {
    // Does nothing below API 21, when the host is not a JobService, or when jobParams is null;
    // passing false to jobFinished asks for no reschedule.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && service instanceof JobService) {
      if (jobParams != null) {
        retryCount = 0;
        ((JobService) service).jobFinished(jobParams, false);
      }
    }
  }

  /**
   * Undoes registerListeners in reverse order.
   */
  private void unregisterListeners() {
    eventDispatcher.postSticky(this);
    eventDispatcher.postSticky(wrongSerialListener);
    eventDispatcher.postSticky(statusListener);
    eventDispatcher.postSticky(connectionState);
    linkCleaner.register();
  }

  /**
   * Stores the channel in connectionRequester before device discovery runs over it.
   */
  private final AsyncFunction<AccessoryChannel, DeviceSession> connectStep =
      new AsyncFunction<AccessoryChannel, DeviceSession>() {
        @Override public ListenableFuture<DeviceSession> apply(AccessoryChannel t) {
          connectionRequester.setChannel(t);
          return smartTalkLink.discoverDevice(t);
        }
      };

  /**
   * Ignored unless started is already true, so this has to be called after startSync.
   */
  public void setJobParams(JobParameters params) {
    if (started) {
      jobParams = params;
    }
  }

  /**
   * Must run before startSync, which calls isEnabled on the adapter set here; listeners are
   * dispatched only when an account record exists and sync is not started.
   */
  public void initAdapter() {
    adapter = BluetoothAdapter.getDefaultAdapter();
    if (deviceProvider.read().isPresent() && !started) {

      registerListeners();
    }
  }

  /**
   * Every path through this handler ends the job: a missing account, a missing stored device or a
   * serial mismatch aborts, and a match finishes the job normally.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDeviceDiscovered(
      SmartTalkDeviceDiscoveredEvent event) {
    Log.d(TAG, "onSmartTalkDeviceDiscovered");

    Optional<AccountRecord> account = deviceProvider.read();
    if (!account.isPresent()) {
      abortSync();
      return;
    }
    Optional<DeviceWithDate> stored =
        account.get().getDevice();
    if (!stored.isPresent()) {
      abortSync();
      return;
    }

    DeviceInfo info = event.getDevice().getDeviceInfo();
    String discoveredSerial = info.serial;
    String storedSerial = stored.get().getDevice().getDeviceId();

    // A mismatch is reported and aborted at once, without a retry.
    if (!discoveredSerial.equals(storedSerial)) {
      String s = "discovered serial "
          + discoveredSerial
          + " is not equal to stored serial no "
          + storedSerial;
      Log.d(TAG, s);
      wrongSerialListener.onWrongSerialNumber(new WrongSerialNumberConnectedEvent(s));
      abortSync();
    } else {
      // endTime was filled in by SyncDateRangeCallback just before this event was posted.
      sessionSink.write(new LastSession(info.endTime, discoveredSerial));
      summaryService.startService(service);
      finishJob();
      Log.d(TAG, "startSummaryService!");
    }
  }

  /**
   * A disconnect counts toward the five retries.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDisconnect(
      SmartTalkDisconnectEvent event) {
    restartSync();
  }

  /**
   * No threadMode is given, so EventBus calls this on the posting thread.
   */
  @Subscribe public void onSmartTalkStatusEvent(SmartTalkStatusEvent event) {

    Log.d(TAG, "onSmartTalkStatusEvent service");

    // Without a held session, the event is ignored before its status is read.
    if (!smartTalkConnection.getDeviceOptional().isPresent()) return;

    int status = event.getStatus();

    if (status != 2) return;

    dataCleaner.refreshIfEnabled();

    // Fetches the date range again, which posts a new discovered event and so leads to finishJob
    // or abortSync.
    connectToDevice();
  }

  /**
   * Tries the paths in order: an existing session, then a bonded device, otherwise abort; no
   * bonding prompt is ever shown.
   */
  public void startSync() {
    Log.d(TAG, "start");
    if (started) {
      return;
    }
    // Set before the checks, so a second call returns at once.
    started = true;
    if (!adapter.isEnabled() || !deviceStore.read().isPresent()) {
      abortSync();
      return;
    }
    if (smartTalkConnection.getDeviceOptional().isPresent()) {
      connectToDevice();
      return;
    }
    BluetoothDevice linkedDevice = adapter.getRemoteDevice(deviceStore.read().get());
    if (linkedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
      connectBondedDevice();
      return;
    }

    // An unbonded device ends the job without prompting.
    abortSync();
  }

  public void stopSync() {
    Log.d(TAG, "stop");
    // Returns early when not started, so repeated calls cancel and unregister only once.
    if (!started) {
      return;
    }
    started = false;
    // cancel(true) also interrupts a running task; either future may still be null.
    if (linkFuture != null) linkFuture.cancel(true);
    if (connectFuture != null) connectFuture.cancel(true);
    unregisterListeners();
  }

  /**
   * Holds the handler weakly, so a pending future does not keep it alive; if it has been
   * collected, the result is dropped.
   */
  static class SyncDateRangeCallback implements FutureCallback<SessionRange> {

    WeakReference<SmartTalkSyncHandler> ref;

    SyncDateRangeCallback(SmartTalkSyncHandler service) {
      ref = new WeakReference<>(service);
    }

    @Override public void onFailure(Throwable t) {
      Log.d(TAG, "date range rediscover failure = " + t.getMessage());
      SmartTalkSyncHandler service = ref.get();
      if (service == null) {
        return;
      }
      // Clears the session so the retried start opens a fresh link instead of reusing it.
      service.smartTalkConnection.setDevice(null);
      service.restartSync();
    }

    @Override public void onSuccess(SessionRange range) {
      if (ref.get() == null) {
        return;
      }
      SmartTalkSyncHandler service = ref.get();
      Optional<DeviceSession> deviceOptional = service.smartTalkConnection.getDeviceOptional();
      if (!deviceOptional.isPresent()) {
        return;
      }
      DeviceSession device = deviceOptional.get();
      // Changes the held session's DeviceInfo in place before posting it.
      device.getDeviceInfo().endTime = range.getLastSession();
      device.getDeviceInfo().startTime = range.getFirstSession();
      service.eventDispatcher.post(new SmartTalkDeviceDiscoveredEvent(device));
    }
  }

  /**
   * Holds the handler weakly; a failed link or discovery becomes a counted restart.
   */
  static class SyncConnectionCallback implements FutureCallback<DeviceSession> {

    WeakReference<SmartTalkSyncHandler> ref;

    SyncConnectionCallback(SmartTalkSyncHandler service) {
      ref = new WeakReference<>(service);
    }

    @Override public void onFailure(Throwable t) {
      Log.d(TAG, TAG + ": connection failure = " + t.getMessage());
      SmartTalkSyncHandler service = ref.get();
      if (service == null) {
        return;
      }
      service.restartSync();
    }

    @Override public void onSuccess(DeviceSession device) {
      SmartTalkSyncHandler service = ref.get();
      if (service == null) {
        return;
      }
      // Hands the discovered session to linkCleaner and then fetches its date range through
      // connectToDevice.
      service.linkCleaner.handleEvent(device);
      service.connectToDevice();
    }
  }
}
