/*
 * Stores the demo-mode flag in SharedPreferences under a single key.
 */
package com.albenix.sleepstylezh.stories.factory;

import android.content.SharedPreferences;

public class DemoModePreferences {
    private static final String DEMO_MODE = "DEMO_MODE";
    private final SharedPreferences prefs;

    public DemoModePreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public synchronized boolean isDemoMode() {
        // An unset key reads as false, so demo mode stays off until setDemoMode(true) is called.
        return prefs.getBoolean(DEMO_MODE, false);
    }

    public synchronized void setDemoMode(boolean enabled) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following isDemoMode() already sees it.
        prefs.edit().putBoolean(DEMO_MODE, enabled).apply();
    }

}
