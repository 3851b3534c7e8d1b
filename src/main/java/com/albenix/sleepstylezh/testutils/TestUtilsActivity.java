/*
 * Debug screen whose methods each run one maintenance action and append a status line to a
 * scrolling text view. onCreate binds the view, builds DaggerTestUtilsComponent over the
 * activity's base component to fill the data fields, and then creates the notifier. The actions
 * clear or seed the sleep database, clear the file cache and the shared preferences, list files,
 * print the database or the string preferences, rewrite the stored account, and show a
 * notification. Every action assumes onCreate has completed.
 */
package com.albenix.sleepstylezh.testutils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.database.DaySessionWriter;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.data.json.JsonFormatter;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * This activity is to be used for for any testing utility functionality.
 */

@SuppressWarnings("UnusedParameters")
public class TestUtilsActivity extends BaseActivity {
    /**
     * This is filled by ButterKnife.bind in onCreate and is null before that.
     */
    @BindView(R.id.testutils_outputTv)
    TextView outputTv;

    /**
     * The fields below have package visibility so that the injector can assign them during
     * inject(this).
     */
    DatabaseInitializer dataRepository;

    DaySessionWriter sessionStore;

    SharedPreferences preferences;

    SleepDataSource dataSource;

    ReadableStore<AccountRecord> profileProvider;

    WritableStore<AccountRecord> profileWriter;

    FileStorage fileCache;

    SummaryNotifier notifier;

    /**
     * Injection has to come first because the action methods use the injected fields. The notifier
     * is built afterwards from this activity and the system NotificationManager.
     */
    void initNotifications() {
        DaggerTestUtilsComponent.Builder daggerBuilder = DaggerTestUtilsComponent.builder();
        daggerBuilder.setBaseComponent(getComponent());
        TestUtilsComponent configComponent = daggerBuilder.build();
        configComponent.inject(this);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notifier = new SummaryNotifier(this, notificationManager);
    }

    public void clearDb(View view) {
        dataRepository.recreateTables();
        outputTv.append("Cleared db!\n");
    }

    public void clearFiles(View view) {
        fileCache.clear();
        outputTv.append("Deleted cached files! \n");

    }

    public void clearSharedPrefs(View view) {
        // apply() commits the cleared preferences asynchronously, so the status line can appear
        // before the write reaches disk.
        preferences.edit().clear().apply();
        outputTv.append("Cleared shared prefs!\n");
    }

    public void listFiles(View view) {
        File[] files = getFilesDir().listFiles();
        StringBuilder builder = new StringBuilder();
        for (File file : files) {
            builder.append(file.getName());
            builder.append("    ");
            // Sizes are divided as integers, so a 1500-byte file shows as 1 kb and anything under
            // 1024 bytes shows as 0.
            builder.append(file.length() / 1024);
            builder.append(" kb");
            builder.append("\n");
        }
        outputTv.append(builder.toString() + "\n***\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which looks up the output view in it, and bind must
        // run before the output view is given its scrolling behaviour.
        setContentView(R.layout.activity_testutils);
        ButterKnife.bind(this);

        initNotifications();
        outputTv.setMovementMethod(new ScrollingMovementMethod());
    }

    public void printDb(View view) {
        Map<LocalDate, SleepSummary> fullDataSet = dataSource.getDayMap();

        // The loop relies on getDayMap returning a TreeMap, so summaries print in ascending date
        // order.
        TreeMap<LocalDate, SleepSummary> sortedDataSet = (TreeMap<LocalDate, SleepSummary>) fullDataSet;
        StringBuilder builder = new StringBuilder();

        for (SleepSummary summary : sortedDataSet.values()) {
            builder.append(summary);
            builder.append("\n");
        }

        outputTv.append(builder.toString() + "\n***\n");
    }

    @SuppressLint("SetTextI18n")
    public void printPrefs(View view) {
        // Only string values are printed. getString throws ClassCastException for other types,
        // which is caught, leaving the value null and the key skipped.
        Map<String, ?> prefs = preferences.getAll();
        Set<String> allKeys = prefs.keySet();

        for (String key : allKeys) {
            String value = null;

            try {
                value = preferences.getString(key, null);
            } catch (ClassCastException e) {
                //do nothing
            }

            if (value != null) {
                outputTv.append(key + ":\n");
                try {
                    // JSON strings are pretty-printed, and any failure while formatting falls back
                    // to the raw text.
                    outputTv.append(JsonFormatter.prettyPrint(value) + "\n");
                } catch (Exception e) {
                    outputTv.append(value + "\n");
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void printVersion(View view) {
        // The version text is a fixed literal rather than being read from the build.
        String version = "1.3.0\n***\n";
        outputTv.append(version);
    }

    @SuppressLint("SetTextI18n")
    public void resetSyncedRange(View view) {
        // Removes only these two keys and leaves the rest of the preferences intact.
        preferences.edit()
                .remove("EXTRA_DETAILED_RELAY_INFO")
                .remove("EXTRA_SUMMARY_RELAY_INFO")
                .apply();

        outputTv.append("Reset synced range!\n");
    }

    /**
     * Requires a stored account that has a device, for example one written by
     * writeDemoUserToPrefs. The two get() calls expect both to be present. Days run from the
     * device's start date up to, but not including, today, and each day has a 20 percent chance of
     * being zeroed.
     */
    public void seedDbWithRandomData(View view) {
        AccountRecord profile = profileProvider.read().get();
        DeviceWithDate deviceRecord = profile.getDevice().get();
        LocalDate deviceStartDate = deviceRecord.getDate();
        LocalDate endDate = LocalDate.now();

        SortedMap<LocalDate, SleepSummary> dayMap = TestDataGenerator.generateSummaries(deviceStartDate, endDate, DateTimeZone.getDefault(), 0.2f);
        SleepSummaryMap summaryMap = new SleepSummaryMap(dayMap);
        sessionStore.writeAll(summaryMap);

        outputTv.append("Seeded with random data!\n");
    }

    public void showNotification(View view) {
        notifier.showNotification();
    }

    /**
     * Keeps the profile and the device itself and replaces only the therapy start date, then
     * writes the rebuilt record back.
     */
    @SuppressLint("SetTextI18n")
    public void windBackTherapyStart(View view) {
        AccountRecord record = profileProvider.read().get();

        UserProfile profile = record.getAccount();
        DeviceWithDate deviceData = record.getDevice().get();
        DeviceWithDate updateData = new DeviceWithDate(deviceData.getDevice(), new LocalDate(2016,5,1));

        AccountRecord userData = new AccountRecord(profile, updateData);
        profileWriter.write(userData);
        outputTv.append("Wound back therapy start date to: " + updateData.getDate());
    }

    public void writeDemoUserToPrefs(View view) {
        // Overwrites any stored account with the generated demo account.
        AccountRecord demoUser = TestDataGenerator.createDefaultUser();
        profileWriter.write(demoUser);
        outputTv.append("loaded demo user : please don't change the profile details for this user!");
    }
}
