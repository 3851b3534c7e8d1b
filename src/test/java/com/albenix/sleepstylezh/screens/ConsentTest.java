/*
 * Opens RegistrationActivity against a cloud server from Screens.cloud and follows the privacy
 * page: the version check, the page load, accept, decline and both retry dialogs. The shadowed
 * WebView loads nothing, so a page counts as loaded only once the WebView was asked for
 * privacy_file and the test calls onPageFinished itself; the accept button stays disabled until
 * then. With FIRST_TIME_LOAD true the page waits for the cloud version check, and with false it
 * loads at once. PageRequest and NoConnection are hand-built request and error objects fed to the
 * page's WebViewClient, and AboutTest reuses them.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Consent: the privacy page, its version check against the cloud, accept, decline, and the no-response retry. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private CloudServer cloud;
    private RegistrationActivity activity;
    private WebView web;
    private String privacyUrl;

    @Before
    public void startCloud() throws Exception {
        // The 2 given here is the value accepting is expected to store as privacy_version.
        cloud = Screens.cloud(2);
    }

    @After
    public void stopCloud() {
        cloud.close();
        System.clearProperty(CloudUrlInterceptor.PROPERTY);
    }

    /**
     * Stores the activity, its WebView and the expected privacy URL for the helpers and assertions
     * below.
     */
    private void open(boolean firstTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)
                .putExtra("FIRST_TIME_LOAD", firstTime);
        activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.abouts_terms_and_conditions_web_view);
        privacyUrl = activity.getString(R.string.privacy_file);
    }

    /**
     * Waits until the privacy URL was requested, then reports the page as finished by hand.
     */
    private void pageLoads() {
        Screens.waitUntil(() -> privacyUrl.equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebViewClient().onPageFinished(web, privacyUrl);
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void acceptingAtFirstStartStoresConsentAndOpensLanding() {
        open(true);
        assertFalse(button(R.id.terms_and_conditions_accept_button).isEnabled());
        pageLoads();

        // performClick returns true only when a click listener ran; accepting stores the profile,
        // saves privacy_version 2, opens the landing screen and finishes.
        assertTrue(button(R.id.terms_and_conditions_accept_button).performClick());
        assertTrue(Screens.app().getProfileSource().read().isPresent());
        assertEquals(2, Screens.app().getPreferences().getInt("privacy_version", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningAtFirstStartClosesWithoutConsent() {
        open(true);
        pageLoads();

        // Declining finishes with no stored profile and no next screen.
        button(R.id.terms_and_conditions_decline_button).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(Screens.app().getProfileSource().read().isPresent());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAnswerFromTheVersionCheckOffersARetry() throws Exception {
        // With the cloud closed before opening, the version check gets no answer: a no-response
        // dialog appears and nothing is loaded.
        cloud.close();
        open(true);
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.STR_ERROR_NO_RESPONSE), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(web).getLastLoadedUrl());

        // The field is reassigned so stopCloud closes the new server; the retry must then load the
        // privacy page.
        cloud = Screens.cloud(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> privacyUrl.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aFailedPageOffersARetryThatReloadsIt() {
        open(false);
        assertEquals(privacyUrl, shadowOf(web).getLastLoadedUrl());
        // a failed image leaves the page; a failed page is blanked
        shadowOf(web).getWebViewClient().onReceivedError(web, new PageRequest(privacyUrl + "/logo.png", false), new NoConnection());
        assertEquals(privacyUrl, shadowOf(web).getLastLoadedUrl());
        // A main-frame error must switch the WebView to about:blank.
        shadowOf(web).getWebViewClient().onReceivedError(web, new PageRequest(privacyUrl, true), new NoConnection());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, privacyUrl);

        // After the failed page finishes, a retry dialog shows, accept stays disabled, and the
        // positive button reloads the privacy URL.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(button(R.id.terms_and_conditions_accept_button).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(privacyUrl, shadowOf(web).getLastLoadedUrl());
    }

    /** A WebView request for the page itself, or for one of its images, scripts or styles. */
    static final class PageRequest implements WebResourceRequest {
        private final String url;
        /**
         * Read through isForMainFrame, which the page's WebViewClient uses to tell a failed page
         * from a failed image, script or style.
         */
        private final boolean mainFrame;

        PageRequest(String url, boolean mainFrame) {
            this.url = url;
            this.mainFrame = mainFrame;
        }

        /**
         * All other request details are fixed: a GET with no gesture, no redirect and no headers.
         */
        @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
        @Override public boolean isForMainFrame() { return mainFrame; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }

    /** The error WebView reports when the host cannot be reached. */
    static final class NoConnection extends WebResourceError {
        /**
         * ERROR_CONNECT is the code the page's client receives for an unreachable host.
         */
        @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
        @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
    }
}
