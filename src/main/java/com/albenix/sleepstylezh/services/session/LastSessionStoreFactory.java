/*
 * Provider that builds a new LastSessionStore on each get call, from the key-value store and
 * serializer its two providers return at that time. The locking in LastSessionStore is per
 * instance. Stores from separate get calls therefore do not lock against each other, even when
 * they write to the same preferences.
 */
package com.albenix.sleepstylezh.services.session;

import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;

import javax.inject.Provider;

public final class LastSessionStoreFactory implements Provider<LastSessionStore> {

    private final Provider<KeyValueStore> preferencesProvider;

    private final Provider<LastSessionSerializer> serializerProvider;

    public LastSessionStoreFactory(Provider<KeyValueStore> preferencesProvider,
                                   Provider<LastSessionSerializer> serializerProvider) {

        this.preferencesProvider = preferencesProvider;
        this.serializerProvider = serializerProvider;
    }

    public static LastSessionStoreFactory create(Provider<KeyValueStore> preferencesProvider,
                                                 Provider<LastSessionSerializer> serializerProvider) {

        return new LastSessionStoreFactory(preferencesProvider, serializerProvider);
    }

    public static LastSessionStore newInstance(Provider<KeyValueStore> preferencesProvider,
                                               Provider<LastSessionSerializer> serializerProvider) {

        return new LastSessionStore(
                preferencesProvider.get(), serializerProvider.get());
    }

    @Override
    public LastSessionStore get() {
        return newInstance(preferencesProvider, serializerProvider);
    }
}
