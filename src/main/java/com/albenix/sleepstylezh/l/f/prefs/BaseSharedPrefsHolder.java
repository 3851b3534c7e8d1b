/*
 * Abstract base for writable stores backed by SharedPreferences, which keeps the preferences in a
 * field subclasses can use.
 */
package com.albenix.sleepstylezh.l.f.prefs;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.storage.WritableStore;

public abstract class BaseSharedPrefsHolder<T> implements WritableStore<T> {
    protected SharedPreferences preferences;

    public BaseSharedPrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
