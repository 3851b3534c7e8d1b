/*
 * Runs the app's sync services and job services under Robolectric against a CloudServer and a
 * CpapDevice attached to a shadowed, bonded Bluetooth device. Results are read back from the
 * profile SQLite database and the server's recorded requests. setUp marks the app as foreground,
 * points it at the server, and stores an account whose device serial and accessory address match
 * the attached device. Services hand work on by starting the next one, so tests capture each
 * started intent with waitForStarted and build that service from it with run.
 */
package com.albenix.sleepstylezh.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.data.sync.SyncedRange;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.service.summary.relay.Relay;
import com.albenix.sleepstylezh.service.summary.relay.RelayStateUpdater;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.stubs.device.CpapDevice;
import com.albenix.sleepstylezh.stubs.device.TherapySession;
import com.albenix.sleepstylezh.sync.metrics.cpap.detailed.DetailedRelayService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryRelayService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkSyncJobService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.PowerManager;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataUploadJobService;
import com.albenix.sleepstylezh.sync.metrics.cpap.detailed.DetailedRelayJobService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryRelayJobService;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiver;
import android.app.job.JobParameters;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataUploadService;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sync chain through the app's own services, against the CPAP device and cloud stand-ins: device
 * link, summary and detailed relays into SQLite, cached-file upload, device clock sync, jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    private static final String SERIAL = "2001001";
    /**
     * Static, so it is computed once: 22:00 yesterday in the default zone, the same night for
     * every test.
     */
    private static final DateTime NIGHT = LocalDate.now().minusDays(1).toDateTime(new LocalTime(22, 0));

    private Application app;
    private AppComponent component;
    private CloudServer cloud;
    private CpapDevice device;

    @Before
    public void setUp() throws Exception {
        // A static flag: the background test sets it to false, so every setUp turns foreground
        // mode back on.
        SleepStyleApp.inForeground = true;
        app = RuntimeEnvironment.getApplication();
        component = SleepStyleApp.getAppComponent(app);
        cloud = CloudServer.start(0);
        System.setProperty(CloudUrlInterceptor.PROPERTY, cloud.url());

        // Bluetooth is present and enabled, and one device is bonded under this address. The same
        // address is stored below as ACCESSORY_ADDRESS, so the app can find that device.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice cpap = adapter.getRemoteDevice(ADDRESS);
        shadowOf(cpap).setName("SleepStyle 2001");
        shadowOf(cpap).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(cpap));

        UserProfile user = new UserProfile("", "", "", LocalDate.now(), "", "", false, false);
        DeviceInfo linked = new DeviceInfo(SERIAL, "SleepStyle", "SSZH01");
        // The link date is three days before NIGHT, so both stored sessions fall after it.
        component.getDataStore().write(new AccountRecord(user, new DeviceWithDate(linked, NIGHT.toLocalDate().minusDays(3))));
        component.getPreferences().edit().putString("ACCESSORY_ADDRESS", ADDRESS).commit();

        device = new CpapDevice(SERIAL, "SleepStyle", "SSZH01", "1.2.0", "AA:BB:CC:DD:EE:FF", 1, 0x0203, DateTime.now().minusHours(5))
                .addSession(new TherapySession(NIGHT.minusDays(1), 7.5, 7.0, 10, 9.5, 2, 20, 1.0, 2.0, 0.5, 0.5, 12, 20, 22))
                .addSession(new TherapySession(NIGHT, 8.0, 7.5, 10, 9.0, 2, 18, 1.5, 1.0, 0.0, 0.5, 6, 18, 19))
                .attach(cpap);
    }

    @After
    public void tearDown() {
        // Runs after every test; the URL property is JVM-wide and would otherwise carry over into
        // later tests.
        device.close();
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
        cloud.close();
    }

    @Test
    public void summaryDataFromTheDeviceLandsInDayentry() {
        run(SummaryRelayService.class, connect());
        waitForStarted("DetailedRelayService");

        // Two sessions give four dayentry rows. Only the two with sleep hours above zero are
        // compared, each written as epoch day, sleep hours, AHI and leak joined by spaces.
        assertEquals(4, rows("SELECT localdate FROM dayentry").size());
        assertEquals("[" + day(NIGHT.minusDays(1)) + " 7 4 20, " + day(NIGHT) + " 7.5 3 18]",
                rows("SELECT localdate, sleephours, ahi, leak FROM dayentry WHERE sleephours > 0 ORDER BY localdate").toString());
    }

    @Test
    public void detailedLeakDataFromTheDeviceLandsInLeakentry() {
        // connect only brings the device link up here; its summary intent is dropped and the
        // detailed relay is started directly.
        connect();
        run(DetailedRelayService.class, new Intent(app, DetailedRelayService.class));
        waitForStarted("CachedDataUploadService");

        // Leak rows are keyed by session start in epoch seconds, hence getMillis() / 1000.
        assertEquals("[" + NIGHT.minusDays(1).getMillis() / 1000 + " 21, " + NIGHT.getMillis() / 1000 + " 18.5]",
                rows("SELECT timestamp, leak FROM leakentry ORDER BY timestamp").toString());
    }

    @Test
    public void cachedDeviceFilesAreUploadedToTheCloud() throws Exception {
        run(SummaryRelayService.class, connect());
        // The intent captured for DetailedRelayService is retargeted to CachedDataUploadService,
        // so the upload service starts with the extras the summary relay passed on.
        run(CachedDataUploadService.class, waitForStarted("DetailedRelayService").setClass(app, CachedDataUploadService.class));
        waitFor(() -> cloud.requests("/api/upload/appfile").size() == 2);

        // The expected Authorization value is "FPHSS " followed by the Base64 of this string,
        // which combines the model code, the serial and the last address given to CpapDevice.
        String auth = "sszh:SSZH01-" + SERIAL + "-AA:BB:CC:DD:EE:FF";
        List<String> complied = new ArrayList<>();
        for (CloudServer.Request upload : cloud.requests("/api/upload/appfile")) {
            assertEquals("FPHSS " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)), upload.header("Authorization"));
            JSONObject sent = new JSONObject(upload.body()).getJSONObject("Device");
            assertEquals(SERIAL, sent.getString("Serial"));
            complied.add(sent.getJSONArray("Sessions").getJSONObject(0).getJSONObject("Summary").getString("SCompliedTime"));
        }
        // Uploads may arrive in either order, so the complied times are sorted before comparing.
        Collections.sort(complied);
        assertEquals("[7.0, 7.5]", complied.toString());
    }

    @Test
    public void uploadJobEndsWhenNoDeviceIsConnected() throws Exception {
        JobService job = Robolectric.buildService(CachedDataUploadJobService.class).create().get();
        // No connect() ran, so there is no device link, and the job must report itself finished at
        // once.
        job.onStartJob(jobParameters(4));
        assertTrue(shadowOf(job).getIsJobFinished());
    }

    @Test
    public void syncedEndMovesOnlyOnceTheRelayReachesIt() {
        DateTime syncedEnd = NIGHT.minusDays(5);
        // applyRelayRange runs once per step. The range's end must stay at syncedEnd after the
        // first call and equal NIGHT only once reachesRangeStart is true.
        SyncedRange range = new SyncedRange(NIGHT.minusDays(30), syncedEnd);
        Relay relay = new Relay(syncedEnd, NIGHT, DateTimeZone.getDefault(), 30, false);
        RelayStateUpdater updater = new RelayStateUpdater();

        // the newest chunk lands; a relay that fails after it must leave the days between unsynced
        updater.applyRelayRange(relay, range);
        assertEquals(syncedEnd, range.getEnd());
        while (!relay.reachesRangeStart()) {
            relay.advance();
            updater.applyRelayRange(relay, range);
        }
        assertEquals(NIGHT, range.getEnd());
    }

    @Test
    public void deviceClockIsSetThroughTheCloud() {
        DateTime now = DateTime.now(DateTimeZone.UTC);
        // Packs the current UTC date and time into two integers. In the date, the years since 2000
        // sit from bit 9 up, the month in bits 5 to 8 and the day in bits 0 to 4. In the time,
        // hours sit from bit 11, minutes in bits 5 to 10 and halved seconds in bits 0 to 4, so
        // seconds have two-second resolution.
        int date = ((now.getYear() - 2000) << 9) | (now.getMonthOfYear() << 5) | now.getDayOfMonth();
        int time = (now.getHourOfDay() << 11) | (now.getMinuteOfHour() << 5) | (now.getSecondOfMinute() / 2);
        cloud.queueCommand("<Device><DateTime><SysClockDate>" + date + "</SysClockDate><SysClockTime>" + time + "</SysClockTime></DateTime></Device>");

        // A single start fetches the queued command from /api/command/next and posts a reply to
        // /api/command/result, and the test waits for that reply.
        Robolectric.buildService(SmartTalkComService.class).create().startCommand(0, 1);
        waitFor(() -> cloud.requests("/api/command/result").size() == 1);

        assertTrue(cloud.requests("/api/command/next").get(0).body().contains("\"Serial\":\"" + SERIAL + "\""));
        assertTrue(cloud.requests("/api/command/result").get(0).body().contains("DeviceCommandResponse"));
        // A five-second tolerance absorbs the two-second truncation and the time the round trip
        // takes.
        assertTrue(Math.abs(device.clock().getMillis() - now.getMillis()) < 5_000);
    }

    @Test
    public void deviceStatusEventSyncsTheNewSession() throws Exception {
        run(SummaryRelayService.class, connect());
        waitForStarted("DetailedRelayService");

        DateTime nap = NIGHT.plusHours(15);
        device.recordSession(new TherapySession(nap, 2.0, 2.0, 10, 9.0, 2, 16, 1.0, 1.0, 0.0, 0.0, 0, 16));
        // The one-second step lets delayed main-looper tasks come due while waiting for the
        // summary relay to start again.
        run(SummaryRelayService.class, waitForStarted("SummaryRelayService", Duration.ofSeconds(1)));
        waitForStarted("DetailedRelayService");

        assertEquals("[" + day(NIGHT.minusDays(1)) + " 7, " + day(NIGHT) + " 7.5, " + day(nap) + " 2]",
                rows("SELECT localdate, sleephours FROM dayentry WHERE sleephours > 0 ORDER BY localdate").toString());
    }

    @Test
    public void inTheBackgroundTheSyncRunsAsAChainOfJobs() throws Exception {
        // After the idle-mode broadcast, job 1 must already be pending; each job is checked to
        // have scheduled the next id before that id is run.
        SleepStyleApp.inForeground = false;
        new IdleModeReceiver(new ServiceScheduler(app, new ServiceRegistry())).onReceive(app, new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));

        runJob(SmartTalkSyncJobService.class, 1);
        runJob(SummaryRelayJobService.class, 2);
        runJob(DetailedRelayJobService.class, 3);
        runJob(CachedDataUploadJobService.class, 4);
        assertEquals(4, cloud.requests("/api/upload/appfile").size());

        assertEquals(2, rows("SELECT localdate FROM dayentry WHERE sleephours > 0").size());
        assertEquals(2, rows("SELECT timestamp FROM leakentry").size());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100);
        assertEquals("New sleep data is available", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }

    /** Runs the pending job with the given id as the system would, and waits until it has finished. */
    private void runJob(Class<? extends JobService> type, int id) throws Exception {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        waitFor(() -> jobs.getPendingJob(id) != null);
        assertEquals(type.getName(), jobs.getPendingJob(id).getService().getClassName());
        // Robolectric's JobScheduler records jobs but does not run them, so the pending job is
        // cancelled and its service is built and started directly.
        jobs.cancel(id);
        JobService job = Robolectric.buildService(type).create().get();
        job.onStartJob(jobParameters(id));
        // onStartJob may hand work to other threads, so the test polls the shadow until the job
        // reports itself finished.
        waitFor(() -> shadowOf(job).getIsJobFinished());
    }

    /** Starts the foreground sync service and waits until it hands on to the summary relay. */
    private Intent connect() {
        Robolectric.buildService(SmartTalkComService.class).create().startCommand(0, 1);
        return waitForStarted("SummaryRelayService");
    }

    private static <T extends Service> T run(Class<T> type, Intent intent) {
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private Intent waitForStarted(String simpleName) {
        return waitForStarted(simpleName, Duration.ZERO);
    }

    /** Waits for the app to start the named service, letting the main looper's clock run on by step meanwhile. */
    private Intent waitForStarted(String simpleName, Duration step) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the shadow's queue of started services until a class name ends in a dot plus
            // the simple name. Services skipped on the way are consumed, and a later wait cannot
            // find them.
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if (i.getComponent().getClassName().endsWith("." + simpleName)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, step);
        return found[0];
    }

    private static JobParameters jobParameters(int jobId) throws Exception {
        // Built by reflection from the declared constructor with the most parameters, keeping the
        // earlier one on a tie. The first int gets the job id, later ints get 0, booleans get
        // false and every other parameter stays null.
        Constructor<?> constructor = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > constructor.getParameterCount()) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }

    private static int day(DateTime time) {
        // Days from the Unix epoch to the local date: the epoch-day form in which dayentry's
        // localdate column is compared.
        return Days.daysBetween(new LocalDate(1970, 1, 1), time.toLocalDate()).getDays();
    }

    private List<String> rows(String sql) {
        DatabaseProvider database = component.getProfileRepository();
        SQLiteDatabase db = database.getDatabase();
        List<String> out = new ArrayList<>();
        // Each row becomes its column strings joined by single spaces. closeDatabase sits in
        // finally so the provider is released even when the query throws.
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.add(c.getString(i));
                }
                out.add(String.join(" ", row));
            }
        } finally {
            database.closeDatabase();
        }
        return out;
    }

    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, Duration.ZERO);
    }

    private static void waitFor(BooleanSupplier condition, Duration step) {
        // The limit is 30 seconds, and a condition that is already true returns without idling.
        // Each round advances the main looper by step, where the default of zero runs only tasks
        // already due, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
