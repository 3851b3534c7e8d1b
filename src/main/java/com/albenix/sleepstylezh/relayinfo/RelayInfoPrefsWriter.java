/*
 * Stores RelayInfo as JSON text under one SharedPreferences key, the text form
 * RelayInfoPrefsReader parses back.
 */
package com.albenix.sleepstylezh.relayinfo;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.model2.SyncedRangeFactory;
import com.albenix.sleepstylezh.l.f.prefs.BaseSharedPrefsHolder;
import com.albenix.sleepstylezh.data.sync.RelayInfo;

public class RelayInfoPrefsWriter extends BaseSharedPrefsHolder<RelayInfo>{

    private final String key;

    public RelayInfoPrefsWriter(SharedPreferences sharedPreferences, String key) {
        super(sharedPreferences);
        this.key = key;
    }

    @Override
    public void write(RelayInfo item) {
        // A null item writes nothing, leaving any earlier value in place.
        if(item == null) return;

        final String json = SyncedRangeFactory.toSyncedRangeDto(item).toString();
        // apply() updates the in-memory preferences at once and saves to disk in the background.
        preferences.edit().putString(key, json).apply();
    }
}
