/*
 * Builds preference-backed relay-info stores under two separate keys, one for summary data and one
 * for detailed data. Each reader or writer receives the preferences passed in.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.relayinfo.RelayInfoPrefsReader;
import com.albenix.sleepstylezh.relayinfo.RelayInfoPrefsWriter;

/**
 * Provides readers and writers for the relay info kept in the SharedPreferences.
 */
public class RelayInfoModule {

    /**
     * The reader and writer of each kind get the same key string. Each call returns a new store
     * object.
     */
    ReadableStore<RelayInfo> provideSummaryReader(SharedPreferences preferences) {
        return new RelayInfoPrefsReader(preferences, "EXTRA_SUMMARY_RELAY_INFO");
    }

    WritableStore<RelayInfo> provideSummaryWriter(SharedPreferences preferences) {
        return new RelayInfoPrefsWriter(preferences, "EXTRA_SUMMARY_RELAY_INFO");
    }

    ReadableStore<RelayInfo> provideDetailedReader(SharedPreferences preferences) {
        return new RelayInfoPrefsReader(preferences, "EXTRA_DETAILED_RELAY_INFO");
    }

    WritableStore<RelayInfo> provideDetailedWriter(SharedPreferences preferences) {
        return new RelayInfoPrefsWriter(preferences, "EXTRA_DETAILED_RELAY_INFO");
    }

}
