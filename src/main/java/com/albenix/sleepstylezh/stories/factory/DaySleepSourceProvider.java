/*
 * Switchable provider fixed to summary fetchers. It passes both lazies through unchanged, and all
 * selection happens in SwitchableProvider.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import dagger.Lazy;

public class DaySleepSourceProvider extends SwitchableProvider<SummaryFetcher> {
  public DaySleepSourceProvider(DemoModePreferences preferences, Lazy<SummaryFetcher> realProvider, Lazy<SummaryFetcher> demoProvider) {
    super(preferences, realProvider, demoProvider);
  }
}
