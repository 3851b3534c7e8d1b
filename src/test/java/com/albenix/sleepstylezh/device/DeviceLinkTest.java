/*
 * Robolectric test of the link screen against a CpapDevice attached to a shadow Bluetooth device.
 * setUp makes Bluetooth and location available and grants location permissions. It also stores an
 * account without a device and builds the CpapDevice with one therapy session. tearDown closes the
 * device and the cloud server. The test makes the device refuse handshakes and marks it bonded. It
 * then taps the progress wheel, picks the first entry in the dialog's device list, and waits for
 * the wheel to become clickable again. Finally it checks how many handshakes and commands the
 * device saw.
 */
package com.albenix.sleepstylezh.device;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.stubs.device.CpapDevice;
import com.albenix.sleepstylezh.stubs.device.TherapySession;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** The handshake's error path: a CPAP device stand-in that refuses the handshake is retried once, then the link screen gives up. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    private Application app;
    private CloudServer cloud;
    private BluetoothDevice cpap;
    private CpapDevice device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start(0);
        System.setProperty(CloudUrlInterceptor.PROPERTY, cloud.url());
        // These shadow settings make Bluetooth present and enabled, turn location on and grant
        // both location permissions before any screen starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        UserProfile user = new UserProfile("", "", "", LocalDate.now(), "", "", false, false);
        // An account with no device is the state in which StartupActivity routes to linking,
        // matching the extra that launch sets.
        SleepStyleApp.getAppComponent(app).getDataStore().write(new AccountRecord(user));

        cpap = adapter.getRemoteDevice(ADDRESS);
        shadowOf(cpap).setName("SleepStyle 2001");
        DateTime night = new DateTime(2024, 3, 14, 22, 0, DateTimeZone.UTC);
        // The CpapDevice arguments are positional. attach ties the device to the shadow
        // BluetoothDevice created above.
        device = new CpapDevice("2001001", "SleepStyle", "SSZH01", "1.2.0", ADDRESS, 1, 0x0203, night.plusHours(10))
                .addSession(new TherapySession(night, 8.0, 7.5, 10, 9.0, 2, 18, 1.5, 1.0, 0.0, 0.5, 6, 18, 19))
                .attach(cpap);
    }

    @After
    public void tearDown() {
        device.close();
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
        cloud.close();
    }

    @Test
    public void refusedHandshakeIsRetriedThenGivesUp() {
        // Refusal is switched on before the screen starts, so every handshake attempt fails.
        device.rejectHandshakes();
        // Marking the device bonded and listing it as the adapter's only bonded device is what
        // lets the picker below be clicked at position 0.
        shadowOf(cpap).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(cpap));
        try (ActivityController<LinkCPAPActivity> screen = launch()) {
            LinkCPAPActivity activity = screen.get();
            activity.findViewById(R.id.progress_wheel).performClick();
            // Draining the looper lets the click open the alert dialog whose device_list is read
            // next.
            idle();
            shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.device_list)).performItemClick(0);
            View wheel = activity.findViewById(R.id.progress_wheel);
            // The wheel is not clickable right after the pick, which shows a link attempt is
            // running.
            assertFalse(wheel.isClickable());

            // Keeps pumping the looper until the screen makes the wheel clickable again after
            // giving up.
            waitFor(wheel::isClickable);
            // Two handshakes mean the first refusal was retried exactly once. An empty command
            // list means nothing was sent after a refused handshake.
            assertEquals(2, device.handshakes());
            assertTrue(device.commands().isEmpty());
        }
    }

    private ActivityController<LinkCPAPActivity> launch() {
        Intent intent = new Intent(app, LinkCPAPActivity.class).putExtra("FIRST_TIME_LINK", true);
        // setup runs create, start and resume. The extra marks this as a first link, the same way
        // StartupActivity sends it.
        ActivityController<LinkCPAPActivity> screen = Robolectric.buildActivity(LinkCPAPActivity.class, intent).setup();
        idle();
        return screen;
    }

    private static void waitFor(BooleanSupplier condition) {
        // The 30-second limit is wall-clock time, because the link attempt runs on other threads
        // that looper time alone does not advance.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // Sleeping between looper drains gives those threads time to post their results
                // back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
