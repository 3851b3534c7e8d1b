/*
 * Creates a new presenter on each call with no checks on its arguments; starting it is left to the
 * caller.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

public final class TogglePresenterFactory {
    public static TogglePresenter newInstance(DemoModePreferences preferences, ToggleView view) {
        return new TogglePresenter(preferences, view);
    }
}
