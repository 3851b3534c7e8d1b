/*
 * Wraps the given SharedPreferences in a new DemoModePreferences on every call.
 */
package com.albenix.sleepstylezh.stories.factory;

import android.content.SharedPreferences;

public class StoreModule {

    DemoModePreferences provideStore(SharedPreferences preferences) {
        return new DemoModePreferences(preferences);
    }

}
