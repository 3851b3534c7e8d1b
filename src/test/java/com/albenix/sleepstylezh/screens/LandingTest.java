/*
 * Drives the landing screen's connect button under Robolectric and checks three effects of one
 * click together. The account record read back from the client source has an empty email and no
 * device. The activity launched LinkCPAPActivity for a result with request code 4 and
 * FIRST_TIME_LINK set to true. The landing screen set RESULT_OK as its own result.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Landing: connect stores an empty account and starts linking a device. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @Test
    public void connectStoresAnEmptyAccountAndStartsLinking() throws Exception {
        // The server sits in try-with-resources so it closes even when an assertion fails. The
        // finally clears the system property that Screens.cloud set, because system properties are
        // JVM-wide and later tests in the same process would otherwise reuse the URL.
        try (CloudServer cloud = Screens.cloud(0)) {
            LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();

            assertTrue(landing.findViewById(R.id.srs_connect_button).performClick());
            AccountRecord account = Screens.app().getClientSource().read().get();
            assertEquals("", account.getAccount().getEmail());
            assertFalse(account.getDevice().isPresent());
            ShadowActivity.IntentForResult link = shadowOf(landing).getNextStartedActivityForResult();
            assertEquals(LinkCPAPActivity.class.getName(), link.intent.getComponent().getClassName());
            assertEquals(4, link.requestCode);
            assertTrue(link.intent.getBooleanExtra("FIRST_TIME_LINK", false));
            assertEquals(Activity.RESULT_OK, shadowOf(landing).getResultCode());
        } finally {
            System.clearProperty(CloudUrlInterceptor.PROPERTY);
        }
    }
}
