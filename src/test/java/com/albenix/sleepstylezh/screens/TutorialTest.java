/*
 * Walks the launcher's tutorial by hand under Robolectric. Each activity started for a result is
 * built from the captured intent, and results are handed back with receiveResult. The first test
 * pages through the overlay and finishes with OK, which sets ENABLE_TUTORIAL to false and opens
 * MainActivity with CLEAR_TOP. The second skips the overlay but gives the launcher a cancelled
 * result: the preference stays unset, yet main still opens.
 */
package com.albenix.sleepstylezh.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.main.MainActivity;
import com.albenix.sleepstylezh.stories.main.MainActivityLauncher;
import com.albenix.sleepstylezh.stories.tutorial.TutorialActivity;
import com.albenix.sleepstylezh.stories.tutorial.TutorialOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The tutorial the launcher shows before the main screen, until one run of it ends with OK. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Consumes the next started-for-result entry from the activity's shadow and checks its target
     * class and request code. It returns the entry so its intent can both build the next activity
     * and be matched in receiveResult.
     */
    private static ShadowActivity.IntentForResult next(Activity activity, Class<?> expected, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void goingThroughTheTutorialTurnsItOffAndOpensMain() {
        MainActivityLauncher launcher = Robolectric.buildActivity(MainActivityLauncher.class).setup().get();
        ShadowActivity.IntentForResult tutorialStart = next(launcher, TutorialActivity.class, 8);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialStart.intent).setup().get();
        ShadowActivity.IntentForResult overlayStart = next(tutorial, TutorialOverlayActivity.class, 9);
        TutorialOverlayActivity overlay = Robolectric.buildActivity(TutorialOverlayActivity.class, overlayStart.intent).setup().get();
        // Runs what the overlay posted to the main looper during setup before its pager is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = overlay.findViewById(R.id.tutorial_pager);
        // Clicks go to the pager's parent, and each one advances a single page. Three clicks move
        // from page 0 to page 3, and a fourth click on the last page finishes the overlay with
        // RESULT_OK.
        View screen = (View) pages.getParent();
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            screen.performClick();
            assertEquals(page, pages.getCurrentItem());
        }
        screen.performClick();
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());

        shadowOf(tutorial).receiveResult(overlayStart.intent, Activity.RESULT_OK, null);
        assertTrue(tutorial.isFinishing());
        // The launcher gets whatever result code the tutorial set on receiving OK from the
        // overlay.
        shadowOf(launcher).receiveResult(tutorialStart.intent, shadowOf(tutorial).getResultCode(), null);
        assertFalse(Screens.app().getPreferences().getBoolean("ENABLE_TUTORIAL", true));
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void skippingEndsTheTutorialAtOnceButLeavingItKeepsItOn() {
        MainActivityLauncher launcher = Robolectric.buildActivity(MainActivityLauncher.class).setup().get();
        ShadowActivity.IntentForResult tutorialStart = next(launcher, TutorialActivity.class, 8);
        // Here the overlay is built alone, not from the tutorial's intent, and its OK is never
        // delivered. The launcher is handed RESULT_CANCELED instead, as when the tutorial is left.
        TutorialOverlayActivity overlay = Robolectric.buildActivity(TutorialOverlayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        overlay.findViewById(R.id.tutorial_skip).performClick();
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());

        shadowOf(launcher).receiveResult(tutorialStart.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Screens.app().getPreferences().contains("ENABLE_TUTORIAL"));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
