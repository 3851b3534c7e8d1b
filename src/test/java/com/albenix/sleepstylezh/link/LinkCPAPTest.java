/*
 * Drives LinkCPAPActivity under Robolectric through search, pick, pair and confirm, with a local
 * cloud server and simulated CPAP devices attached to shadowed Bluetooth devices. setUp makes
 * Bluetooth present and enabled, location on and granted, and stores an account with no linked
 * device, so each screen starts able to scan; single tests then remove one of these to reach a
 * refusal path. Every test opens the screen through launch, clicks the progress wheel to begin,
 * injects Bluetooth broadcasts by hand, and uses idle or waitFor so posted and background work
 * finish before asserting on dialogs, fragments and stored data.
 */
package com.albenix.sleepstylezh.link;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stories.account.link.DeviceInfoFragment;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPFragment;
import com.albenix.sleepstylezh.stories.account.link.ManualLinkCPAPFragment;
import com.albenix.sleepstylezh.stories.main.MainActivityLauncher;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.stubs.device.CpapDevice;
import com.albenix.sleepstylezh.stubs.device.TherapySession;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Linking a CPAP device from the link screen, and the ways the screen refuses to scan. */
@RunWith(RobolectricTestRunner.class)
public class LinkCPAPTest {
    private Application app;
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start(0);
        System.setProperty(CloudUrlInterceptor.PROPERTY, cloud.url());
        // Bluetooth feature, enabled adapter, location service and both location permissions are
        // the preconditions for scanning; the last two tests undo one each to reach the fallback.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        UserProfile user = new UserProfile("", "", "", LocalDate.now(), "", "", false, false);
        // The account holds no device, which lets the unsupported-model test assert that nothing
        // got linked.
        SleepStyleApp.getAppComponent(app).getDataStore().write(new AccountRecord(user));
    }

    @After
    public void tearDown() {
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
        cloud.close();
    }

    @Test
    public void linksTheChosenDeviceToTheAccount() throws Exception {
        AppComponent component = SleepStyleApp.getAppComponent(app);
        // Seeds a session timestamp and one dayentry row as existing data; after linking, the test
        // expects the event source's time to equal the empty timestamp and the dayentry table to
        // have no rows.
        component.getSessionSource().write(new SyncTimestamp(DateTime.now()));
        ContentValues day = new ContentValues();
        day.put("localdate", 19000);
        component.getProfileRepository().getDatabase().insert("dayentry", null, day);
        component.getProfileRepository().closeDatabase();
        BluetoothDevice bluetooth = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(bluetooth).setName("SleepStyle 2001");
        DateTime night = new DateTime(2024, 3, 13, 22, 0, DateTimeZone.UTC);
        // Resources close in reverse order: the screen first, then the simulated device.
        try (CpapDevice cpap = new CpapDevice("2001001", "SleepStyle", "SSZH01", "1.2.0", "00:11:22:AA:BB:CC", 1, 0x0203, night.plusDays(2))
                     .addSession(new TherapySession(night, 8.0, 7.5, 10, 9.0, 2, 18, 1.5, 1.0, 0.0, 0.5, 6, 18, 19)).attach(bluetooth);
             ActivityController<LinkCPAPActivity> screen = launch()) {
            LinkCPAPActivity activity = screen.get();
            // Clicking the progress wheel starts the search.
            activity.findViewById(R.id.progress_wheel).performClick();
            // Discovery of the device is delivered by hand as an ACTION_FOUND broadcast.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth));
            // Advancing the main looper clock by 6000 ms lets delayed scan work run; afterwards
            // the picker's progress bar must be hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.GONE, picker.findViewById(R.id.select_device_pb).getVisibility());

            ListView found = picker.findViewById(R.id.device_list);
            assertEquals("SleepStyle 2001", found.getItemAtPosition(0));
            // Picking row 0 starts pairing, whose completion is delivered by hand as a
            // BOND_STATE_CHANGED broadcast with BOND_BONDED.
            shadowOf(found).performItemClick(0);
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
            waitFor(() -> shownFragment(activity) instanceof DeviceInfoFragment);
            // After the device info page appears, the app must have written "0,0" to the device's
            // ShowSecurityCode setting, with exactly one handshake.
            waitFor(() -> "0,0".equals(cpap.setting("ShowSecurityCode")));
            assertEquals(1, cpap.handshakes());

            // Confirming finishes the screen with RESULT_OK and starts MainActivityLauncher.
            activity.findViewById(R.id.fragment_device_info_ok_button).performClick();
            idle();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(MainActivityLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The CpapDevice constructor's first three arguments come back as device id, name and
            // firmware version: "2001001", "SleepStyle" and "SSZH01".
            DeviceWithDate linked = component.getClientSource().read().get().getDevice().get();
            assertEquals("2001001", linked.getDevice().getDeviceId());
            assertEquals("SleepStyle", linked.getDevice().getDeviceName());
            assertEquals("SSZH01", linked.getDevice().getFirmwareVersion());
            assertEquals(SyncTimestamp.empty().getTime(), component.getEventSource().read().get().getTime());
            try (Cursor days = component.getProfileRepository().getDatabase().rawQuery("SELECT * FROM dayentry", null)) {
                assertEquals(0, days.getCount());
            }
        }
    }

    @Test
    public void unsupportedModelIsRefused() throws Exception {
        // A different address from the first test; this device is listed as bonded, so no
        // ACTION_FOUND broadcast is sent before picking row 0.
        BluetoothDevice bluetooth = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CD");
        shadowOf(bluetooth).setName("SleepStyle 2002");
        shadowOf(bluetooth).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(bluetooth));
        DateTime night = DateTime.now().minusDays(1);
        // Differs from the first test's device in id, address and the third constructor argument;
        // the app is expected to refuse it.
        try (CpapDevice cpap = new CpapDevice("2002002", "SleepStyle", "SPSAAJ", "1.2.0", "00:11:22:AA:BB:CD", 1, 0x0203, DateTime.now())
                     .addSession(new TherapySession(night, 8.0, 7.5, 10, 9.0, 2, 18, 1.5, 1.0, 0.0, 0.5, 6, 18, 19)).attach(bluetooth);
             ActivityController<LinkCPAPActivity> screen = launch()) {
            LinkCPAPActivity activity = screen.get();
            activity.findViewById(R.id.progress_wheel).performClick();
            idle();
            shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.device_list)).performItemClick(0);

            String unsupported = activity.getString(R.string.link_cpap_unsupported_model_title);
            // Refusal shows a dialog titled link_cpap_unsupported_model_title, leaves the link
            // page shown, writes no ShowSecurityCode and stores no device.
            waitFor(() -> unsupported.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            assertTrue(shownFragment(activity) instanceof LinkCPAPFragment);
            assertNull(cpap.setting("ShowSecurityCode"));
            assertFalse(SleepStyleApp.getAppComponent(app).getClientSource().read().get().getDevice().isPresent());
        }
    }

    @Test
    public void cancelledPairingReadiesTheWheelAndLeavingMidScanStopsTheScan() throws Exception {
        // Neither bonded nor backed by a simulated CPAP, since this test only pairs and scans.
        BluetoothDevice bluetooth = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CE");
        shadowOf(bluetooth).setName("SleepStyle 2003");
        try (ActivityController<LinkCPAPActivity> screen = launch()) {
            View wheel = screen.get().findViewById(R.id.progress_wheel);
            wheel.performClick();
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth));
            idle();
            shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.device_list)).performItemClick(0);
            // While pairing is pending the wheel ignores clicks.
            assertFalse(wheel.isClickable());
            // BOND_NONE stands for a cancelled pairing; the wheel must become clickable again.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, bluetooth)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
            waitFor(wheel::isClickable);

            // A second search starts discovery, and taking the screen through pause, stop and
            // destroy must cancel it.
            wheel.performClick();
            idle();
            assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
            screen.pause().stop().destroy();
            assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        }
    }

    @Test
    public void withoutBluetoothTheSearchFallsBackToManualEntry() {
        // With no Bluetooth feature and a disabled adapter, clicking starts nothing.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        try (ActivityController<LinkCPAPActivity> screen = launch()) {
            LinkCPAPActivity activity = screen.get();
            activity.findViewById(R.id.progress_wheel).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());

            // With the feature back but the adapter still off, a click asks to enable Bluetooth;
            // cancelling that request must lead to the limited-function dialog and then manual
            // entry.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
            activity.findViewById(R.id.progress_wheel).performClick();
            Intent enable = shadowOf(activity).getNextStartedActivity();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
            shadowOf(activity).receiveResult(enable, Activity.RESULT_CANCELED, null);

            dismissLimitedFunctionDialog(activity);
            assertTrue(shownFragment(activity) instanceof ManualLinkCPAPFragment);
        }
    }

    @Test
    public void refusedLocationPermissionShowsLimitedFunction() {
        // With both location permissions denied, a click first shows the coarse-location dialog;
        // dismissing it must request both permissions in that order.
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        try (ActivityController<LinkCPAPActivity> screen = launch()) {
            LinkCPAPActivity activity = screen.get();
            activity.findViewById(R.id.progress_wheel).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.coarse_location_dialog_title), shadowOf(ask).getTitle().toString());
            ask.dismiss();
            idle();

            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[] {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, request.requestedPermissions);
            // The denial is delivered by calling onRequestPermissionsResult directly with the
            // recorded request code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

            dismissLimitedFunctionDialog(activity);
            assertTrue(shownFragment(activity) instanceof ManualLinkCPAPFragment);
        }
    }

    /**
     * Opens the screen with FIRST_TIME_LINK set, runs it to resumed with setup, and idles so
     * posted start-up work is done; callers close it with try-with-resources.
     */
    private ActivityController<LinkCPAPActivity> launch() {
        Intent intent = new Intent(app, LinkCPAPActivity.class).putExtra("FIRST_TIME_LINK", true);
        ActivityController<LinkCPAPActivity> screen = Robolectric.buildActivity(LinkCPAPActivity.class, intent).setup();
        idle();
        return screen;
    }

    /**
     * Checks the latest dialog is the limited-function one, dismisses it and idles so the switch
     * to manual entry runs.
     */
    private static void dismissLimitedFunctionDialog(Activity activity) {
        AlertDialog limited = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.func_limited_dialog_title), shadowOf(limited).getTitle().toString());
        limited.dismiss();
        idle();
    }

    /**
     * The fragment currently in the R.id.content container.
     */
    private static Fragment shownFragment(LinkCPAPActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Same polling as idle plus 20 ms sleeps, failing with "timed out" after 30 000 ms.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Runs main-looper tasks that are due now without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
