/*
 * Persists one encrypted password string in SharedPreferences under a fixed key. read maps a
 * missing entry to absent, and write(null) removes the entry. Both are synchronized. Writes use
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 */
package com.albenix.sleepstylezh.auth;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.google.common.base.Optional;

public class EncryptedPasswordStore implements ReadWriteStore<EncryptedPassword> {
    private static final String PASSWORD_KEY = "ENCRYPTED_PASSWORD";
    SharedPreferences preferences;

    public EncryptedPasswordStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public synchronized Optional<EncryptedPassword> read() {
        String passwordString = preferences.getString(PASSWORD_KEY, null);
        if(passwordString == null) {
            return Optional.absent();
        }
        EncryptedPassword password = new EncryptedPassword(passwordString);
        return Optional.of(password);
    }

    @Override
    public synchronized void write(EncryptedPassword password) {
        if(password == null) {
            preferences.edit().remove(PASSWORD_KEY).apply();
            return;
        }
        // The ciphertext is stored exactly as returned by EncryptedPassword.toString().
        preferences.edit().putString(PASSWORD_KEY, password.toString()).apply();
    }
}
