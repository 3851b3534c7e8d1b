/*
 * Reads the accessory address kept under the ACCESSORY_ADDRESS preference key and returns it
 * wrapped in an Optional.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.l.f.prefs.BaseSharedPrefs;
import com.google.common.base.Optional;

/**
 * ReadableStore to read the accessory address from the SharedPreferences object.
 */
public class AccessoryAddressReader extends BaseSharedPrefs<String> {

    public AccessoryAddressReader(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public Optional<String> read() {
        // A missing key yields the null default, which fromNullable turns into an absent Optional
        // rather than a null.
        return Optional.fromNullable(preferences.getString("ACCESSORY_ADDRESS", null));
    }
}
