/*
 * Opens MainActivity under Robolectric with a linked account already stored, then drives the
 * bottom navigation, the right-hand drawer and the profile page and checks what they show and
 * start. The @Before writes a user with a device and a sync timestamp from five minutes ago. The
 * @After closes the CloudServer and clears its URL property. open builds and sets up the activity,
 * and page searches that activity's fragment manager, so each test must call open before page.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.account.model.ProfileFragment;
import com.albenix.sleepstylezh.stories.main.MainActivity;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepFragment;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: therapy and profile tabs, the right drawer with the about link, the last-night deep link. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private CloudServer cloud;
    private MainActivity main;

    @Before
    public void linkedAccount() throws Exception {
        cloud = Screens.cloud(0);
        UserProfile user = new UserProfile("7", "Ann", "ann@mail.example", new LocalDate(1970, 1, 1), "", "", true, true);
        DeviceInfo device = new DeviceInfo("23181234567", "SleepStyle", "SPSCAN");
        Screens.app().getDataStore().write(new AccountRecord(user, new DeviceWithDate(device, LocalDate.now())));
        // Five minutes before now, which the profile test expects to read back as last-sync text
        // containing "5 minutes".
        Screens.app().getSessionSource().write(new SyncTimestamp(DateTime.now().minusMinutes(5)));
    }

    @After
    public void stopCloud() {
        cloud.close();
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
    }

    private void open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Linear search that returns the first attached fragment of the given type. When none is
     * attached it fails the test with the type's simple name rather than returning null.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void lastNightLinkOpensTherapyThenTabsSwitchAndTheDrawerOpensOnProfile() {
        open(new Intent(Intent.ACTION_VIEW, DeepLinks.lastNightUri).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.healthzone_main_tab_content);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(SleepFragment.class).getArguments().containsKey("BUNDLE_LAST_NIGHT"));
        // On the therapy tab the menu button is hidden and the right drawer is locked closed; the
        // rest of the test shows both change with the tab.
        assertEquals(View.GONE, main.findViewById(R.id.menu).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
        // Only the fact that some service was started on opening is checked, not which one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_view_profile);
        // Selecting the profile item moves the pager to page 1, and only then does the menu button
        // become visible.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu).getVisibility());
        main.findViewById(R.id.menu).performClick();
        // The drawer slides in on draw passes, which Robolectric does not run by itself.
        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Two rounds of a 500 ms idle followed by
        // a draw let the drawer animation run to its end before isDrawerOpen is read.
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            window.draw(screen);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        main.findViewById(R.id.action_view_about).performClick();
        // The about item starts an activity carrying the about deep link and also closes the
        // drawer.
        assertEquals(DeepLinks.aboutUri, shadowOf(main).getNextStartedActivity().getData());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_view_therapy);
        assertEquals(0, pager.getCurrentItem());
        // Going back to therapy locks the right drawer closed again, so it cannot be swiped open
        // there.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
    }

    @Test
    public void profileTabShowsTheLinkedDeviceAndItsLastSync() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_view_profile);
        View profile = page(ProfileFragment.class).getView();
        TextView device = profile.findViewById(R.id.profile_device_name);
        // The device name is filled in later by the app's background work, so the test polls for
        // the model name plus " CPAP". The remaining fields are read only after that condition
        // holds.
        Screens.waitUntil(() -> "SleepStyle CPAP".contentEquals(device.getText()));

        assertEquals("23181234567", ((TextView) profile.findViewById(R.id.profile_device_serial)).getText().toString());
        assertEquals("0:00", ((TextView) profile.findViewById(R.id.profile_total_hours)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.profile_last_sync)).getText().toString().contains("5 minutes"));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_demo_indicator).getVisibility());

        profile.findViewById(R.id.profile_link_cpap).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(LinkCPAPActivity.class.getName(), link.getComponent().getClassName());
        assertFalse(link.hasExtra("FIRST_TIME_LINK"));
    }
}
