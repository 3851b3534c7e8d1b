/*
 * Presses each button on TestUtilsActivity in one fixed sequence and checks its effect on the
 * account store, the profile database, shared preferences, the files directory and notifications.
 * press finds a button by its label anywhere in the window, clicks it and returns only the text
 * the click appended to the output view. The order matters: the demo user exists before winding
 * back, the database is seeded before it is printed and cleared, and the activity is paused and
 * stopped before the notification button.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.widget.TextView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.testutils.TestUtilsActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The debug screen, started by an explicit intent: each of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TestUtilsTest {
    private TestUtilsActivity screen;
    private TextView output;

    private String press(int label) {
        int before = output.getText().length();
        assertTrue(Screens.withText(screen.getWindow().getDecorView(), screen.getString(label)).performClick());
        // Assumes the output view only grows, so skipping the earlier length leaves just this
        // click's text.
        return output.getText().toString().substring(before);
    }

    /** The rows of the day table, or -1 while clearing has dropped it and not yet created it again. */
    private long days() {
        try {
            // A dropped table makes the query throw, and -1 keeps waitUntil(days() == 0) from
            // passing until the table exists again and is empty.
            return DatabaseUtils.queryNumEntries(Screens.app().getProfileRepository().getDatabase(), "dayentry");
        } catch (SQLiteException e) {
            return -1;
        }
    }

    @Test
    public void eachButtonDoesItsJob() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<TestUtilsActivity> controller =
                Robolectric.buildActivity(TestUtilsActivity.class, new Intent(app, TestUtilsActivity.class)).setup();
        screen = controller.get();
        output = screen.findViewById(R.id.testutils_outputTv);

        assertTrue(press(R.string.testutils_print_version).startsWith("1.3.0"));
        press(R.string.testutils_demo_user);
        AccountRecord user = Screens.app().getClientSource().read().get();
        assertTrue(user.getDevice().isPresent());
        assertTrue(press(R.string.testutils_wind_back).endsWith("2016-05-01"));

        press(R.string.testutils_seed_db);
        // Seeding and clearing finish in background work, so each is awaited through the row count
        // instead of being checked right after the click.
        Screens.waitUntil(() -> days() > 0);
        assertTrue(press(R.string.testutils_print_db).contains("\n"));
        press(R.string.testutils_clear_db);
        Screens.waitUntil(() -> days() == 0);

        Screens.app().getPreferences().edit().putString("EXTRA_SUMMARY_RELAY_INFO", "{\"a\":1}").commit();
        assertTrue(press(R.string.testutils_print_prefs).contains("EXTRA_SUMMARY_RELAY_INFO"));
        press(R.string.testutils_reset_synced_range);
        assertFalse(Screens.app().getPreferences().contains("EXTRA_SUMMARY_RELAY_INFO"));
        press(R.string.testutils_clear_prefs);
        assertTrue(Screens.app().getPreferences().getAll().isEmpty());

        try (FileOutputStream out = app.openFileOutput("cached.json", Context.MODE_PRIVATE)) {
            // 2048 zero bytes, which the file listing is expected to show as "2 kb".
            out.write(new byte[2048]);
        }
        assertTrue(press(R.string.testutils_list_files).contains("cached.json    2 kb"));
        press(R.string.testutils_clear_files);
        Screens.waitUntil(() -> !new File(app.getFilesDir(), "cached.json").exists());

        // The notification button is pressed only after pause and stop, when the activity is no
        // longer in the foreground.
        controller.pause().stop();
        press(R.string.testutils_show_notification);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
