/*
 * Runs the background device-link service under Robolectric against a local cloud server and a
 * simulated CPAP attached to a shadowed Bluetooth device. setUp starts the cloud, points the app
 * at it through a system property, pairs the shadowed device, and stores an account with a linked
 * device plus the accessory address. tearDown undoes this in reverse. Each test starts
 * SmartTalkComService, sends Bluetooth connection broadcasts by hand, and polls with waitFor until
 * the client holder and channel match the expected state.
 */
package com.albenix.sleepstylezh.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.stubs.device.CpapDevice;
import com.albenix.sleepstylezh.stubs.device.TherapySession;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryRelayService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComService;
import com.albenix.smarttalk.device.DeviceHolderSource;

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

/** The background link to the linked CPAP device (stand-in) follows the device's Bluetooth connection events. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncTest {
    /**
     * Used for the shadowed device, the stored ACCESSORY_ADDRESS and the simulated CPAP, so all
     * three name the same device; change them together.
     */
    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    /**
     * Start of the one recorded session; the first test expects the reported endTime to equal this
     * value, not the NIGHT.plusHours(10) value passed to the device.
     */
    private static final DateTime NIGHT = new DateTime(2024, 3, 14, 22, 0, DateTimeZone.UTC);
    private Application app;
    private AppComponent component;
    private CloudServer cloud;
    private BluetoothDevice cpap;
    private CpapDevice device;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        component = SleepStyleApp.getAppComponent(app);
        // The server's real address is read back through url() and published as a system property
        // so app requests reach it; tearDown clears it so it cannot leak into later tests.
        cloud = CloudServer.start(0);
        System.setProperty(CloudUrlInterceptor.PROPERTY, cloud.url());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled adapter, named and bonded device, and a bonded set holding only that device, so
        // the app sees a paired CPAP without running any pairing.
        shadowOf(adapter).setEnabled(true);
        cpap = adapter.getRemoteDevice(ADDRESS);
        shadowOf(cpap).setName("SleepStyle 2001");
        shadowOf(cpap).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(cpap));
        UserProfile user = new UserProfile("", "", "", LocalDate.now(), "", "", false, false);
        DeviceWithDate linked = new DeviceWithDate(new DeviceInfo("2001001", "SSZH01", "1.2.0"), new LocalDate(2024, 3, 1));
        // The linked device's first DeviceInfo argument matches the simulated CPAP's first
        // constructor argument.
        component.getDataStore().write(new AccountRecord(user, linked));
        // commit() writes synchronously, so the address is stored before any test starts the
        // service.
        component.getPreferences().edit().putString("ACCESSORY_ADDRESS", ADDRESS).commit();
        // attach binds the simulated device to the shadowed Bluetooth device; tearDown closes it
        // before the cloud is stopped.
        device = new CpapDevice("2001001", "SleepStyle", "SSZH01", "1.2.0", ADDRESS, 1, 0x0203, NIGHT.plusHours(10))
                .addSession(new TherapySession(NIGHT, 8.0, 7.5, 10, 9.0, 2, 18, 1.5, 1.0, 0.0, 0.5, 6, 18, 19))
                .attach(cpap);
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
        cloud.close();
    }

    @Test
    public void deviceDisconnectionClosesTheSession() {
        DeviceHolderSource holder = component.getSmartTalkClient();
        Robolectric.buildService(SmartTalkComService.class).create().startCommand(0, 1);
        // Connected means both the holder has a device and the channel from getGson() is present;
        // waitFor fails after 30 seconds otherwise.
        waitFor(() -> holder.getDeviceOptional().isPresent() && component.getGson().getChannel().isPresent());
        assertEquals(NIGHT, holder.getDeviceOptional().get().getDeviceInfo().endTime);

        // The disconnect is simulated by broadcasting the ACL disconnect event for the same
        // device, after which both must become absent.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, cpap));
        waitFor(() -> !holder.getDeviceOptional().isPresent() && !component.getGson().getChannel().isPresent());
    }

    @Test
    public void deviceThatConnectsWhilePairingIsPendingIsDiscoveredAndSynced() {
        // Unbonded but with a bond already created, so pairing is pending when the service starts.
        shadowOf(cpap).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(cpap).setCreatedBond(true);
        // The pairing prompt asserted below is expected only with this static foreground flag set.
        SleepStyleApp.inForeground = true;
        DeviceHolderSource holder = component.getSmartTalkClient();
        Robolectric.buildService(SmartTalkComService.class).create().startCommand(0, 1);
        // One idle runs the work the service posted on start; the prompt must be recorded and no
        // device held yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(component.getPreferences().getBoolean("HAS_PROMPTED_PAIRING", false));
        assertFalse(holder.getDeviceOptional().isPresent());

        // A connection arriving while pairing is still pending must still lead to discovery and a
        // sync.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, cpap));
        waitFor(() -> holder.getDeviceOptional().isPresent() && shadowOf(app).peekNextStartedService() != null);
        assertEquals(SummaryRelayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Exactly one handshake shows the device was not contacted twice during discovery and
        // sync.
        assertEquals(1, device.handshakes());
    }

    /**
     * Polls the condition, running due main-looper tasks and sleeping 20 ms between checks so
     * background threads can progress, and fails with "timed out" after 30 000 ms. Interruption is
     * rethrown as an AssertionError because this method declares no checked exceptions.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
