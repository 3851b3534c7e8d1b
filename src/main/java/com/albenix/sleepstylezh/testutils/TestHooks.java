package com.albenix.sleepstylezh.testutils;

import android.app.Activity;

/**
 * Hook points that screens call at fixed moments so that tests can wait for them. The app itself
 * attaches nothing to them.
 */
public final class TestHooks {

    /** Called once a screen has finished its first layout pass. */
    public static void onLayoutComplete(Activity activity) {
    }
}
