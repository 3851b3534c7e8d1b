/*
 * Static setters the component uses to fill a fragment's package-visible fields; they assign
 * directly and do no null checks.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

public final class ToggleFragmentInjector {
    public static void injectPreferences(ToggleFragment instance, DemoModePreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(ToggleFragment instance, TogglePresenter presenter) {
        instance.presenter = presenter;
    }
}
