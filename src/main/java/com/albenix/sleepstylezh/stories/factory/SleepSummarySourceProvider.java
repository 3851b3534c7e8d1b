/*
 * Switchable provider for LeakHistoryRepository. It adds nothing to SwitchableProvider beyond
 * fixing the type.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import dagger.Lazy;

public class SleepSummarySourceProvider extends SwitchableProvider<LeakHistoryRepository>{
    public SleepSummarySourceProvider(DemoModePreferences preferences, Lazy<LeakHistoryRepository> realProvider, Lazy<LeakHistoryRepository> demoProvider) {
        super(preferences, realProvider, demoProvider);
    }
}
