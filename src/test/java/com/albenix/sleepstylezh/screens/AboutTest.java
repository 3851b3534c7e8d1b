/*
 * Opens AccountActivity through about-related deep links and checks which fragment it shows in
 * R.id.content. open builds the activity from an ACTION_VIEW intent limited to the app package and
 * keeps its controller in a field, so shown and the tests act on the latest opened screen. Rows
 * start further activities through intents that the tests hand back to the same controller with
 * newIntent, so navigation stays within one activity instance. After each step the main looper is
 * idled for 100 ms so fragment transactions and delayed work finish before asserting.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.about.HtmlFragment;
import com.albenix.sleepstylezh.stories.about.InfoFragment;
import com.albenix.sleepstylezh.stories.about.LegalLinksFragment;
import com.albenix.sleepstylezh.stories.about.PrivacyFragment;
import com.albenix.sleepstylezh.stories.account.AccountActivity;
import com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleFragment;
import com.albenix.sleepstylezh.util.config.DeepLinks;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The about and legal pages behind the about deep links, and the provider options' demo-mode switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private ActivityController<AccountActivity> controller;

    /**
     * setPackage limits the view intent to this app so the deep link cannot resolve elsewhere.
     */
    private static Intent link(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private AccountActivity open(Uri uri) {
        // Each call replaces the stored controller, so shown and later newIntent calls target the
        // latest screen.
        controller = Robolectric.buildActivity(AccountActivity.class, link(uri).setClass(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void eachRowOfTheAboutListOpensItsPage() {
        AccountActivity about = open(DeepLinks.aboutUri);
        assertTrue(shown() instanceof LegalLinksFragment);
        RecyclerView rows = about.findViewById(R.id.list);
        // Five rows, mapped in order to the pages below; the first and fourth both open an
        // InfoFragment.
        assertEquals(5, rows.getAdapter().getItemCount());
        Class<?>[] pages = {InfoFragment.class, HtmlFragment.class, PrivacyFragment.class, InfoFragment.class, ToggleFragment.class};

        for (int i = 0; i < pages.length; i++) {
            rows = about.findViewById(R.id.list);
            // Scrolling to row i and idling lays it out, so findViewHolderForAdapterPosition finds
            // a holder for rows beyond the first screen.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ((android.view.ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(0).performClick();
            // Row clicks must start a SINGLE_TOP intent; newIntent delivers it to the existing
            // activity, which swaps in the page.
            Intent next = shadowOf(about).getNextStartedActivity();
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            controller.newIntent(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(pages[i].isInstance(shown()));
            // Back must return to the list page before the next row is tried.
            about.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(shown() instanceof LegalLinksFragment);
        }
    }

    @Test
    public void infoPagesListTheirTextLineByLine() {
        AccountActivity info = open(DeepLinks.acknowledgementsUri);
        assertEquals(info.getString(R.string.action_view_acks), ((TextView) info.findViewById(R.id.title)).getText().toString());
        ListView lines = info.findViewById(R.id.list);
        // One list item per line: an acknowledgments string of three lines gives a count of 3, and
        // the first item is not clickable.
        assertEquals(info.getString(R.string.acknowledgments).split("\n").length, lines.getAdapter().getCount());
        assertFalse(lines.getAdapter().isEnabled(0));
    }

    @Test
    public void legalDocumentsLoadAndAFailedLoadOffersARetry() {
        AccountActivity terms = open(DeepLinks.termsUri);
        WebView web = terms.findViewById(R.id.abouts_terms_and_conditions_web_view);
        String url = terms.getString(R.string.html_file);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // A main-frame connection error followed by onPageFinished must show the no-response
        // dialog; its positive button reloads the terms URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, new ConsentTest.PageRequest(url, true), new ConsentTest.NoConnection());
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(terms.getString(R.string.STR_ERROR_NO_RESPONSE), shadowOf(retry).getMessage().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Opening the privacy link replaces the stored controller; the page loads privacy_file
        // instead of html_file.
        AccountActivity privacy = open(DeepLinks.privacyUri);
        WebView privacyWeb = privacy.findViewById(R.id.abouts_terms_and_conditions_web_view);
        assertEquals(privacy.getString(R.string.privacy_file), shadowOf(privacyWeb).getLastLoadedUrl());
    }

    @Test
    public void providerOptionsSwitchTurnsDemoModeOnAndOff() {
        AccountActivity options = open(DeepLinks.providerOptionsUri);
        SwitchCompat demo = options.findViewById(R.id.provider_options_demo_switch);
        assertFalse(demo.isChecked());

        // Each click flips demo mode in the stories repository; a pause and resume must keep the
        // switch checked.
        demo.performClick();
        assertTrue(Screens.app().getStoriesRepository().isDemoMode());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(demo.isChecked());

        demo.performClick();
        assertFalse(Screens.app().getStoriesRepository().isDemoMode());
    }
}
