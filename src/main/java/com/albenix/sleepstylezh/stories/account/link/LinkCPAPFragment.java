/*
 * Runs the Bluetooth linking screen. A tap on the progress wheel enters startDeviceSearch, which
 * checks Bluetooth support, adapter state, location permission and location mode in that order;
 * each failed check detours through a system screen, dialog or receiver that later re-enters it.
 * With a cached session it only reposts that session; otherwise it starts a scan, shows the
 * selection dialog and arms a timeout. A chosen serial runs pairing, connection and discovery as
 * chained futures whose callbacks run on the injected executor, so view updates are posted to the
 * UI thread. onDestroyView tears all of this down.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.accessory.AccessoryChannel;
import app.accessory.AccessoryDriver;
import app.accessory.Closer;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceSource;
import app.accessory.ThreadedDeviceConnection;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkDeviceDiscoveredEvent;
import com.albenix.sleepstylezh.app.events.common.SyncRequestedEvent;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.AccessoryAddressWriter;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.dialogs.DeviceSelectDialog;
import com.albenix.sleepstylezh.dialogs.LimitedFunctionDialogFactory;
import com.albenix.sleepstylezh.dialogs.LocationPermissionDialogFactory;
import com.albenix.sleepstylezh.util.config.RemoteConfig;
import com.albenix.sleepstylezh.view.widget.ProgressWheel;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device2.DeviceSessionProbe;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class LinkCPAPFragment extends BaseFragment implements AccessoryDriver.Listener,
        DeviceSelectDialog.DeviceSelectListener {

    public static final String TAG = LinkCPAPFragment.class.getSimpleName();
    /**
     * Bound to the main looper, so scanTimeoutTask runs on the UI thread and can touch the dialog
     * directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against double registration in locationDialogClickListener and against unregistering
     * an absent receiver in onDestroyView.
     */
    private boolean receiverRegistered = false;

    /**
     * All injected fields are filled by visitLinkCPAP in onActivityCreated and stay null before
     * it.
     */
    @Inject AlertDialogBuilderFactory alertDialogBuilder;
    @Inject BluetoothAdapter bluetoothAdapter;
    @Inject DeviceSource linkService;
    @Inject AccessoryDriver bluetoothScanner;
    @Inject DeviceHolderSource deviceCache;
    @Inject ExecutorService executor;
    /**
     * Opens the device connection in pairDevice; its future feeds the discovery stage.
     */
    @Inject ConnectionRunner bluetoothPermissionDialogFactory;
    @Inject EventDispatcher eventDispatcher;
    @Inject LimitedFunctionDialogFactory alertDialogFactory;
    @Inject LocationPermissionDialogFactory dialogFactory;
    /**
     * Receives the last paired address when discovery reports a model absent from the configured
     * list.
     */
    @Inject AccessoryAddressWriter unsupportedDeviceHandler;
    /**
     * Read in DiscoveryCallback; a saved address that differs from deviceAddress starts a second
     * pairDevice to that address.
     */
    @Inject AccessoryAddressReader savedDeviceStore;
    @Inject Closer scanSession;
    @Inject DeviceSessionProbe linkServiceProvider;

    @BindView(R.id.link_title) TextView mTitleTv;
    @BindView(R.id.progress_wheel) ProgressWheel mProgressWheel;
    @BindView(R.id.link_circle_inner_tv) TextView mProgressWheelTv;

    /**
     * Selection dialog created in onActivityCreated; it collects serials from onDeviceFound and
     * reports the choice through onDeviceSelected or onCancelled.
     */
    private DeviceSelectDialog presenter;
    private Unbinder unbinder;

    /**
     * The three futures are kept only so cancelPendingTasks can cancel them; each stays null until
     * its stage first starts.
     */
    private ListenableFuture<BluetoothDevice> pairingFuture;
    private ListenableFuture<DeviceSession> discoveryFuture;
    private ListenableFuture<AccessoryChannel> connectFuture;

    /**
     * Address of the device most recently passed to pairDevice, compared in DiscoveryCallback
     * against the saved address.
     */
    private String deviceAddress;

    /**
     * Given to the limited-function dialog after a denied permission or a declined Bluetooth
     * request; closing that dialog requests a sync.
     */
    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            eventDispatcher.post(new SyncRequestedEvent());
        }
    };

    private final DialogInterface.OnClickListener locationDialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The receiver is registered before settings open so the mode change made there is
            // caught when it happens.
            if (!receiverRegistered) {
                IntentFilter intentFilter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
                requireContext().registerReceiver(locationModeReceiver, intentFilter);
                receiverRegistered = true;
            }

            Intent locationSettingsIntent =
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            // onActivityResult acts only on request code 7, so any result for this screen is ignored and
            // locationModeReceiver drives the next step.
            startActivityForResult(locationSettingsIntent, 0);
        }
    };

    private final BroadcastReceiver locationModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One-shot: it unregisters itself on the first broadcast and clears the flag so onDestroyView
            // does not unregister it again.
            context.unregisterReceiver(this);
            receiverRegistered = false;

            // If location is still off the dialog appears again and its OK button re-registers the
            // receiver, so the loop repeats until location is on.
            if (isLocationEnabled())
                startDeviceSearch();
            else
                showLocationDialog();
        }
    };

    /**
     * Runs RemoteConfig.getCompanionScanTimeout() milliseconds after a scan starts, unless
     * onDisconnected or onDestroyView removes it first.
     */
    private final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Needs an attached activity to reset the wheel; without one only the dialog changes.
            showReadyProgressOnUiThread();
            presenter.showEmpty();
        }
    };

    /**
     * Holds the fragment weakly so a pending pairing does not keep a destroyed fragment alive. A
     * null device, a collected fragment, or isRemoving() or isDetached() being true ends the flow silently.
     * Failures are logged and the wheel returns to its ready state.
     */
    static final class PairingCallback implements FutureCallback<BluetoothDevice> {
        WeakReference<LinkCPAPFragment> fragmentRef;

        PairingCallback(LinkCPAPFragment linker) {
            fragmentRef = new WeakReference<>(linker);
        }

        @Override public void onFailure(Throwable throwable) {
            Log.e(TAG, "Device pairing failed: " + throwable.toString());
            LinkCPAPFragment linker = fragmentRef.get();
            if (linker != null)
                linker.showReadyProgressOnUiThread();
        }

        @Override public void onSuccess(BluetoothDevice device) {
            if (device == null) {
                return;
            }

            LinkCPAPFragment linker = fragmentRef.get();
            // Runs on the executor thread, so pairDevice starts the connect chain off the UI
            // thread.
            if (linker != null && !linker.isRemoving() && !linker.isDetached())
                linker.pairDevice(device);
        }
    }

    /**
     * Second stage of the chain built in pairDevice: once a channel is open, asks the probe to
     * discover a session on it.
     */
    private final AsyncFunction<AccessoryChannel, DeviceSession> deviceDiscoveryCallback =
            new AsyncFunction<AccessoryChannel, DeviceSession>() {
                @Override public ListenableFuture<DeviceSession> apply(AccessoryChannel channel) {
                    return linkServiceProvider.discoverDevice(channel);
                }
            };

    /**
     * Final stage, with the same weak-reference guard as PairingCallback. Failure cancels every
     * pending future and resets the wheel; success applies the model list, may start a second
     * pairing, posts the session and resets the wheel.
     */
    static class DiscoveryCallback implements FutureCallback<DeviceSession> {
        WeakReference<LinkCPAPFragment> fragmentRef;

        DiscoveryCallback(LinkCPAPFragment service) {
            fragmentRef = new WeakReference<>(service);
        }

        @Override public void onFailure(Throwable throwable) {
            LinkCPAPFragment linker = fragmentRef.get();
            if (linker == null || linker.isDetached() || linker.isRemoving())
                return;

            linker.cancelPendingTasks();
            linker.showReadyProgressOnUiThread();
        }

        @Override public void onSuccess(DeviceSession session) {
            if (session == null)
                return;

            LinkCPAPFragment linker = fragmentRef.get();
            if (linker == null || linker.isDetached() || linker.isRemoving())
                return;

            // Models missing from the configured comma-separated list get their address recorded
            String supportedDevices = RemoteConfig.getModelBlackList();
            boolean isSupport;
            // Example: list "A1,B2" and model "B2" gives false and takes the else branch; model
            // "C3" gives true and records the address. Without a comma the whole value is compared
            // as one model.
            if (supportedDevices.contains(","))
                isSupport = !java.util.Arrays.asList(supportedDevices.split(",")).contains(
                        session.getDeviceInfo().model);
            else
                isSupport = !java.util.Arrays.asList(new String[]{supportedDevices}).contains(
                        session.getDeviceInfo().model);

            if (isSupport) {
                linker.unsupportedDeviceHandler.write(linker.deviceAddress);
            }
            else {
                if (linker.savedDeviceStore.read().isPresent()) {
                    String linkedAddr = linker.savedDeviceStore.read().get();
                    // Only when a different address is saved does pairing restart; the same
                    // address leaves the current session as is.
                    if (!linker.deviceAddress.equals(linkedAddr)) {
                        BluetoothDevice device =
                                linker.bluetoothAdapter.getRemoteDevice(linkedAddr);

                        linker.pairDevice(device);
                    }
                }
            }

            // Posted in both branches, even right after a second pairDevice call has started.
            linker.eventDispatcher.post(new SmartTalkDeviceDiscoveredEvent(session));
            linker.showReadyProgressOnUiThread();
        }
    }

    /**
     * cancel(true) lets running stages be interrupted; the null checks cover stages that never
     * started.
     */
    private void cancelPendingTasks() {
        if (pairingFuture != null)
            pairingFuture.cancel(true);

        if (connectFuture != null)
            connectFuture.cancel(true);

        if (discoveryFuture != null)
            discoveryFuture.cancel(true);
    }

    /**
     * Chains connect, then deviceDiscoveryCallback on the executor, then DiscoveryCallback. Each
     * call replaces deviceAddress and both futures, so cancelPendingTasks reaches only the latest
     * chain.
     */
    private void pairDevice(BluetoothDevice device) {
        deviceAddress = device.getAddress();

        ThreadedDeviceConnection channelHost = new ThreadedDeviceConnection(device);
        connectFuture = bluetoothPermissionDialogFactory.connect(channelHost, device);

        ListenableFuture<DeviceSession> discoveredFuture =
                Futures.transformAsync(connectFuture, deviceDiscoveryCallback, executor);
        discoveryFuture = discoveredFuture;

        Futures.addCallback(discoveryFuture, new DiscoveryCallback(this), executor);
    }

    private void showLinkingProgress() {
        // The views are null after unbind, so updates arriving after onDestroyView are dropped here.
        if (mProgressWheel == null || mProgressWheelTv == null)
            return;

        mProgressWheel.startSpinning();
        mProgressWheelTv.setText(getString(R.string.link_cpap_linking_in_progress_short));

        mTitleTv.setText(R.string.link_cpap_title);

        // The wheel ignores taps while linking, so a second search cannot start mid-pairing.
        mProgressWheel.setClickable(false);
    }

    /**
     * Also skips updates once views are unbound; makes the wheel tappable again to restart
     * startDeviceSearch.
     */
    private void showReadyProgress() {
        if (mProgressWheel == null || mProgressWheelTv == null)
            return;

        mProgressWheel.stopSpinning();
        mProgressWheelTv.setText(getString(R.string.link_cpap_action));
        mProgressWheel.setClickable(true);
        mTitleTv.setText(R.string.link_cpap_title);
    }

    /**
     * Below API P the location mode is not queried and counts as on.
     */
    private boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return true;

        LocationManager locationMgr = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);

        return locationMgr.isLocationEnabled();
    }

    /**
     * Runtime permissions exist from API M; a missing coarse or fine grant is enough to return
     * true.
     */
    private boolean lacksLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;

        return (requireContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) ||
                (requireContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED);
    }

    private void showLocationDialog() {
        // The OK button routes through locationDialogClickListener, which opens location settings.
        alertDialogBuilder.get()
                .setTitle(R.string.coarse_location_dialog_title)
                .setMessage(String.format(getResources().getString(R.string.coarse_location_dialog_message)))
                .setPositiveButton(R.string.action_ok, locationDialogClickListener)
                .show();
    }

    /**
     * Callers may be on the executor thread; with no activity attached the update is dropped.
     */
    private void showLinkingProgressOnUiThread() {
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(this::showLinkingProgress);
    }

    /**
     * Re-entered by the wheel, the Bluetooth enable result, the permission result and the location
     * receiver; each gate returns early and relies on one of these to call it again.
     */
    private void startDeviceSearch() {
        // A device without Bluetooth returns silently, leaving the wheel in its ready state.
        if (!requireContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH)) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // onActivityResult checks request code 7; on RESULT_OK the search restarts from the top.
            startActivityForResult(enableBtIntent, 7);
            return;
        }

        if (lacksLocationPermission()) {
            // onRequestPermissionsResult acts only on request code 2 for the follow-up.
            dialogFactory.create(this).show();
            return;
        }

        if (!isLocationEnabled()) {
            showLocationDialog();
            return;
        }

        // A cached session skips scanning: its event is posted again and the wheel stays ready.
        if (deviceCache.getDeviceOptional().isPresent()) {
            showReadyProgressOnUiThread();
            DeviceSession session = deviceCache.getDeviceOptional().get();
            eventDispatcher.post(new SmartTalkDeviceDiscoveredEvent(session));

            return;
        }

        scanSession.close();
        bluetoothScanner.start();
        presenter.show();

        // The delay comes from remote config in milliseconds; onDisconnected and onDestroyView
        // remove it.
        mainHandler.postDelayed(scanTimeoutTask, RemoteConfig.getCompanionScanTimeout());
    }

    /**
     * Public so callbacks on any thread can reset the wheel; does nothing without an attached
     * activity.
     */
    public void showReadyProgressOnUiThread() {
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(this::showReadyProgress);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must precede setListener, which uses bluetoothScanner.
        DaggerLinkFragmentComponent.builder()
                .baseComponent(getActivityComponent())
                .build()
                .visitLinkCPAP(this);

        // Scanner callbacks (onDeviceFound, onDisconnected) arrive here from now on.
        bluetoothScanner.setListener(this);

        presenter = new DeviceSelectDialog(requireContext());
        presenter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_link_to_cpap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        mProgressWheel.setTypeface(TypefaceUtils.load(getResources().getAssets(),
                getResources().getString(R.string.font_sans_sc_light)));
        // Each tap runs the whole gate sequence from the start.
        mProgressWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDeviceSearch();
            }
        });
    }

    @Override
    public void onDeviceFound(String serial) {
        // Every serial the scanner reports is handed to the dialog for display.
        presenter.addDevice(serial);
    }

    @Override
    public void onCancelled(boolean inHome) {
        // The dialog was dismissed without a choice; scanning ends, and unless inHome is true a
        // sync is requested.
        bluetoothScanner.stop();

        if (!inHome)
            eventDispatcher.post(new SyncRequestedEvent());
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 2)
            return;

        // An empty result array, as when the request is interrupted, is treated as a denial; only
        // the first grant is checked.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            alertDialogFactory.create(dismissListener).show();
        }
        else {
            startDeviceSearch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 7)
            return;

        if (resultCode == Activity.RESULT_OK) {
            startDeviceSearch();
        }
        else {
            alertDialogFactory.create(dismissListener).show();
        }
    }

    @Override
    public void onDisconnected() {
        // Lost scanner connection: the dialog shows its empty state and the timeout is dropped so
        // it will not fire later.
        presenter.showEmpty();
        mainHandler.removeCallbacks(scanTimeoutTask);
    }

    @Override
    public void onDeviceSelected(String serial) {
        bluetoothScanner.stop();

        // A null serial means no device was picked; this path requests a sync instead of pairing.
        if (serial == null) {
            eventDispatcher.post(new SyncRequestedEvent());
            return;
        }

        BluetoothDevice device = bluetoothScanner.findDevice(serial);

        // A serial the scanner no longer knows ends the flow with the wheel unchanged.
        if (device == null)
            return;

        showLinkingProgressOnUiThread();
        Log.e(TAG, "====>pairing: " + device.getAddress());
        // Kept so cancelPendingTasks can abort pairing if the view is destroyed.
        pairingFuture = linkService.pair(device);

        Futures.addCallback(pairingFuture, new PairingCallback(this), executor);
    }

    @Override
    public void onDestroyView() {
        // Cleanup order: receiver, timeout, futures, scan, listener, then unbind last, so later
        // callbacks find null views and are dropped by the view checks.
        super.onDestroyView();

        if (receiverRegistered) {
            requireContext().unregisterReceiver(locationModeReceiver);
            receiverRegistered = false;
        }

        mainHandler.removeCallbacks(scanTimeoutTask);
        cancelPendingTasks();
        // A scan runs while its dialog shows; stop() throws when no scan was started.
        if (presenter.isShowing())
            bluetoothScanner.stop();
        // Clearing the listener stops scanner callbacks from reaching a fragment whose view is
        // gone.
        bluetoothScanner.setListener(null);

        unbinder.unbind();
    }
}
