/*
 * Static setters that write each dependency into LandingActivity's package-private fields;
 * LandingComponentImpl calls all three during inject. They assign values as given with no null
 * check; the component checks the store and preferences before calling.
 */
package com.albenix.sleepstylezh.stories.landing;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;

public final class LandingInjector {
  public static void injectSession(LandingActivity activity,
      NetworkStatusChecker connectivityMonitor) {
    activity.connectivityMonitor = connectivityMonitor;
  }

  public static void injectPreferences(LandingActivity activity, SharedPreferences pref) {
    activity.preferences = pref;
  }

  public static void injectCpapRepository(LandingActivity activity,
      WritableStore<AccountRecord> profileStore) {
    activity.profileStore = profileStore;
  }
}
