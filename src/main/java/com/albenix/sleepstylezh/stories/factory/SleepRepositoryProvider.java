/*
 * Switchable provider for sleep repositories. Choosing between the real and demo source is left to
 * SwitchableProvider.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.database.SleepDataSource;
import dagger.Lazy;

public class SleepRepositoryProvider extends SwitchableProvider<SleepDataSource> {
  public SleepRepositoryProvider(DemoModePreferences preferences, Lazy<SleepDataSource> realProvider, Lazy<SleepDataSource> demoProvider) {
    super(preferences, realProvider, demoProvider);
  }
}
