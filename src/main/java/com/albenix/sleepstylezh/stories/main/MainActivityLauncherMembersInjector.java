/*
 * Writes the given SharedPreferences directly into the launcher's preferences field, with no null
 * check.
 */
package com.albenix.sleepstylezh.stories.main;

import android.content.SharedPreferences;

public final class MainActivityLauncherMembersInjector {
  public static void injectPreferences(MainActivityLauncher instance, SharedPreferences preferences
      ) {
    instance.preferences = preferences;
  }
}
