/*
 * Robolectric tests that run the app against a local CloudServer, started before each test and
 * closed after it. The server URL reaches the app through the CloudUrlInterceptor system property.
 * The privacy test drives LandingActivity twice and uses startedAfterCheck to wait on the server's
 * request log, because the version check completes on another thread. The upload test calls
 * UploadApi directly and reads back what the server recorded. The consent test checks that the
 * stored preference differs from the plain text and that a newly built component reads it back.
 */
package com.albenix.sleepstylezh.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.AppModule;
import com.albenix.sleepstylezh.DaggerAppComponent;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadApi;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app against the cloud stand-in: privacy-version check, upload, and the consent kept through the key store. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    private CloudServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudServer.start(7);
        System.setProperty(CloudUrlInterceptor.PROPERTY, server.url());
    }

    @After
    public void stopServer() throws Exception {
        // The property is cleared before the server closes, so no later test picks up this
        // server's URL.
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
        server.close();
    }

    @Test
    public void newerPrivacyVersionReopensConsentUntilSaved() throws Exception {
        // Before any privacy version is saved, the landing screen sends the user to registration
        // after the first version check.
        Intent first = startedAfterCheck(Robolectric.buildActivity(LandingActivity.class).setup().get(), 1);
        assertEquals(RegistrationActivity.class.getName(), first.getComponent().getClassName());

        // Once the privacy version is saved, the second landing screen starts nothing, yet the
        // server still receives a second version request.
        PrivacyVersionChecker.getInstance(null).savePrivacyVersion();
        assertNull(startedAfterCheck(Robolectric.buildActivity(LandingActivity.class).setup().get(), 2));
        assertEquals(2, server.requests("/versions.json").size());
    }

    @Test
    public void uploadArrivesWithItsBody() throws Exception {
        AppComponent app = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        String json = "{\"Device\":{\"Model\":\"SPSCAN\",\"Serial\":\"23181234567\",\"Sessions\":[]}}";
        // get waits up to ten seconds and throws if the upload has not finished by then.
        app.getHttpClient().create(UploadApi.class)
                .uploadFile("FPHSS c3N6aDp4", RequestBody.create(MediaType.get("application/json"), json))
                .get(10, TimeUnit.SECONDS);

        // The server logs requests by path, so the first upload entry holds exactly the header and
        // body that were sent.
        CloudServer.Request upload = server.requests("/api/upload/appfile").get(0);
        assertEquals("FPHSS c3N6aDp4", upload.header("Authorization"));
        assertEquals(json, upload.body());
    }

    @Test
    public void consentIsStoredEncryptedAndReadAfterRestart() {
        SleepStyleApp application = (SleepStyleApp) RuntimeEnvironment.getApplication();
        SleepStyleApp.getAppComponent(application).getProfileSource().write(new PasswordHolder("Accepted"));
        String stored = PreferenceManager.getDefaultSharedPreferences(application).getString("ENCRYPTED_PASSWORD", null);
        // This only shows that the stored string is not the plain value. It does not pin down any
        // particular encoding.
        assertNotEquals("Accepted", stored);

        // A second component built from the same application reads the same preferences. This
        // checks that the value is decrypted without the first component's in-memory state.
        AppComponent restarted = DaggerAppComponent.builder().setAppModule(new AppModule(application)).build();
        assertEquals("Accepted", restarted.getProfileSource().read().get().toString());
    }


    /** Waits for the stand-in to have answered {@code checks} version requests, then for the screen it starts. */
    private Intent startedAfterCheck(Activity screen, int checks) throws InterruptedException {
        // First waits up to about five seconds (100 × 50 ms) for the server to have seen the
        // expected number of version requests.
        for (int i = 0; i < 100 && server.requests("/versions.json").size() < checks; i++) {
            Thread.sleep(50);
        }
        // Then makes up to ten rounds of sleeping 50 ms and draining the main looper, so the
        // response posted back to the main thread can start the next screen. Null after about half
        // a second means no screen was started.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
