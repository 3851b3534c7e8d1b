/*
 * Keeps the user's password in memory and persists only its encrypted form. write encrypts with a
 * key under a fixed alias and saves the ciphertext. read serves the cached value first; otherwise
 * it decrypts the saved ciphertext once and caches it. Writing null wipes the cache, the key and
 * the saved ciphertext together.
 */
package com.albenix.sleepstylezh.auth;

import android.util.Log;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.google.common.base.Optional;

/**
 * Password store that caches the password in memory and persists it encrypted
 */
public class PasswordManager implements ReadWriteStore<PasswordHolder> {
    private static final String PASSWORD_KEY_ALIAS = "PASSWORD_KEY_ALIAS";

    private final EncryptedPasswordStore passwordStore;
    private final CryptoStore cryptoStore;

    private PasswordHolder cachedPassword;


    public PasswordManager(CryptoStore cryptoStore, EncryptedPasswordStore passwordStore) {
        this.cryptoStore = cryptoStore;
        this.passwordStore = passwordStore;
    }

    private void ensureKeyExists() {
        if(!cryptoStore.hasKey(PASSWORD_KEY_ALIAS)) {
            cryptoStore.createKey(PASSWORD_KEY_ALIAS);
        }
    }

    private void removeKey() {
        if(cryptoStore.hasKey(PASSWORD_KEY_ALIAS)) {
            cryptoStore.deleteKey(PASSWORD_KEY_ALIAS);
        }
    }

    @Override
    public synchronized Optional<PasswordHolder> read() {
        Optional<PasswordHolder> value;

        if(cachedPassword != null) {
            return Optional.of(cachedPassword);
        }

        // A missing ciphertext and a missing key both mean no password, since without the key an
        // existing ciphertext cannot be read.
        if(!passwordStore.read().isPresent()) {
            return Optional.absent();
        }

        if(!cryptoStore.hasKey(PASSWORD_KEY_ALIAS)) {
            return Optional.absent();
        }

        EncryptedPassword encryptedPassword = passwordStore.read().get();

        try {
            String decryptedPassword = cryptoStore.decrypt(PASSWORD_KEY_ALIAS, encryptedPassword.toString());
            value = Optional.of(cachedPassword = new PasswordHolder(decryptedPassword));
        } catch(Exception e) {
            Log.d("PwMnger", "Exception decrypting password");
            cachedPassword = null;
            value = Optional.absent();
        }
        return value;
    }

    @Override
    public synchronized void write(PasswordHolder password) {
        // The cache is set before encryption. If encrypt throws, read() in this instance still
        // returns the new password while the saved ciphertext stays as before.
        cachedPassword = password;
        if (password == null) {
            removeKey();
            passwordStore.write(null);
            return;
        }

        ensureKeyExists();
        String encryptedPassword = cryptoStore.encrypt(PASSWORD_KEY_ALIAS, password.toString());
        passwordStore.write(new EncryptedPassword(encryptedPassword));
    }
}
