/*
 * Key/value store that keeps string values in SharedPreferences under their keys.
 */
package com.albenix.sleepstylezh.l.f.prefs;

import android.content.SharedPreferences;

public class SharedPrefsStore implements KeyValueStore {
    private final SharedPreferences preferences;

    public SharedPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public synchronized void put(String key, String value) {
        // apply updates the in-memory preferences right away and writes to disk in the background,
        // so put does not wait for the disk write.
        this.preferences.edit().putString(key, value).apply();
    }

    @Override
    public synchronized String get(String key) {
        // Returns null when no value has been stored for the key.
        return this.preferences.getString(key, null);
    }
}
