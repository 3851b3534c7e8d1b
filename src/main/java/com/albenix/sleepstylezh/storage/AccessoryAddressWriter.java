package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.l.f.prefs.BaseSharedPrefsHolder;

/**
 * WritableStore to store the accessory address into the Shared Preferences.
 */

public class AccessoryAddressWriter extends BaseSharedPrefsHolder<String> {

    public AccessoryAddressWriter(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public void write(String item) {
        // Uses the same key as AccessoryAddressReader; apply() returns before the value reaches
        // disk.
        preferences.edit().putString("ACCESSORY_ADDRESS", item).apply();
    }
}
