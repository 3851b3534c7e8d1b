/*
 * Builds a CryptoStoreImpl around a new key-store facade created from the application.
 */
package com.albenix.sleepstylezh.auth;

import android.app.Application;

public class CryptoModule {

    CryptoStore provideCryptoStore(Application application) {
        return new CryptoStoreImpl(new com.yakivmospan.scytale.Store(application));
    }
}
