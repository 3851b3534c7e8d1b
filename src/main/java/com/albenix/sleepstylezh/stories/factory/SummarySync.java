/*
 * Shows the summary notification only while demo mode is on. The flag is read from
 * DemoModePreferences on every call, so a change to the setting takes effect on the next refresh.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;

public class SummarySync {

    private final DemoModePreferences store;
    private final SummaryNotifier syncer;

    public SummarySync(DemoModePreferences store, SummaryNotifier syncer) {
        this.store = store;
        this.syncer = syncer;
    }

    public void refreshIfEnabled() {
        if (store.isDemoMode()) {
            syncer.showNotification();
        }
    }

}
