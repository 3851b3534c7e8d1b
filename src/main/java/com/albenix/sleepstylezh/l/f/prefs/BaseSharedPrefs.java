/*
 * Abstract base for readable stores backed by SharedPreferences, which keeps the preferences in a
 * field subclasses can use.
 */
package com.albenix.sleepstylezh.l.f.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.storage.ReadableStore;

public abstract class BaseSharedPrefs<T> implements ReadableStore<T> {
    protected SharedPreferences preferences;

    public BaseSharedPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
