/*
 * Keeps one AccountRecord in SharedPreferences as a serialized string under EXTRA_USER_DTO, with
 * an in-memory copy that write sets. read returns that copy when present and otherwise parses the
 * stored string. write updates both the copy and the preference, and writing null clears both.
 */
package com.albenix.sleepstylezh.storage;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.api.converter.SleepProfileResponseConverter;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.google.common.base.Optional;

import org.json.JSONException;

/**
 * Store component for the {@link AccountRecord} data. All the methods are synchronized
 * in order to keep safety about potential multi thread access to this object.
 */
public class UserDtoStore implements ReadWriteStore<AccountRecord> {

    private final SharedPreferences preferences;

    private final SleepProfileResponseConverter serializer;
    /**
     * Only write sets this field and read never fills it, so until a write happens each read
     * parses the stored string again.
     */
    private AccountRecord cachedUser;

    public UserDtoStore(SharedPreferences sharedPreferences, SleepProfileResponseConverter serializer) {
        this.preferences = sharedPreferences;
        this.serializer = serializer;
    }

    @Override
    public synchronized Optional<AccountRecord> read() {
        if (cachedUser != null) {
            return Optional.of(cachedUser);
        }
        String userDtoContent = preferences.getString("EXTRA_USER_DTO", null);
        if (userDtoContent == null) {
            return Optional.absent();
        }
        try {
            AccountRecord record = serializer.parseProfile(userDtoContent);
            return Optional.of(record);
        } catch (JSONException e) {
            return Optional.absent();
        }
    }

    @Override
    public synchronized void write(AccountRecord item) {
        cachedUser = item;
        if (item == null){
            preferences.edit().remove("EXTRA_USER_DTO").apply();
        }
        else {
            preferences.edit().putString("EXTRA_USER_DTO", serializer.toDto(item).toString()).apply();
        }
    }
}
