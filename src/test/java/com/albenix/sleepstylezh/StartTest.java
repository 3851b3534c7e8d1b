/*
 * Robolectric tests of startup routing. The splash test relies on the paused main looper to check
 * that nothing starts before two seconds and that StartupActivity starts then. The routing test
 * writes consent and account records through the app component and rebuilds StartupActivity
 * through route after each write. Each assertion therefore depends on the writes before it. The
 * last part builds a second component under a different default time zone and checks that a stored
 * device date reads back unchanged.
 */
package com.albenix.sleepstylezh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.stories.StartupActivity;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stories.main.MainActivityLauncher;
import com.albenix.sleepstylezh.stories.splash.SplashScreenActivity;

import java.time.Duration;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the splash shows its version, then StartupActivity routes on the stored account and consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsVersionAndOpensStartupAfterTwoSeconds() {
        try (ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup()) {
            TextView version = splash.get().findViewById(R.id.splashscreen_version_tv);
            assertEquals("1.3.0", version.getText().toString());

            // Stepping 1900 ms and then 100 ms pins the start to after 1900 ms and no later than
            // 2000 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void startupRoutesOnStoredConsentAndAccount() {
        // With nothing stored yet, StartupActivity goes to registration and flags it as a
        // first-time load.
        Intent first = route();
        assertEquals(RegistrationActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("FIRST_TIME_LOAD", false));

        AppComponent app = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        // The consent value alone, with no account stored, routes to the landing screen.
        app.getProfileSource().write(new PasswordHolder("Accepted"));
        assertEquals(LandingActivity.class.getName(), route().getComponent().getClassName());

        UserProfile user = new UserProfile("", "", "", LocalDate.now(), "", "", false, false);
        // An account without a device routes to linking and flags it as the first link.
        app.getDataStore().write(new AccountRecord(user));
        Intent link = route();
        assertEquals(LinkCPAPActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getBooleanExtra("FIRST_TIME_LINK", false));

        DeviceInfo device = new DeviceInfo("23181234567", "SleepStyle", "SPSCAN");
        // Once the account carries a device with a date, the route is the main screen.
        app.getDataStore().write(new AccountRecord(user, new DeviceWithDate(device, LocalDate.now())));
        assertEquals(MainActivityLauncher.class.getName(), route().getComponent().getClassName());

        // the device's start date survives a save and a read in an app started west of UTC
        TimeZone zone = TimeZone.getDefault();
        // The default zone is switched before the second component is built. The finally block
        // restores it, so later tests in the same JVM see the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        try {
            AppComponent west = DaggerAppComponent.builder().setAppModule(new AppModule((SleepStyleApp) RuntimeEnvironment.getApplication())).build();
            LocalDate linked = new LocalDate(2025, 10, 14);
            west.getDataStore().write(new AccountRecord(user, new DeviceWithDate(device, linked)));
            // The date is read back through getClientSource rather than the DataStore it was
            // written to. It has to survive the stored form and compare equal as a LocalDate.
            assertEquals(linked, west.getClientSource().read().get().getDevice().get().getDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static Intent route() {
        // Each call builds and closes a fresh StartupActivity, so the route reflects what is
        // stored at that moment. Only the first started intent is returned.
        try (ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup()) {
            return shadowOf(startup.get()).getNextStartedActivity();
        }
    }
}
