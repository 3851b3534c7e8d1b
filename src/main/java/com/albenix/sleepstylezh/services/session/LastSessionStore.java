/*
 * Keeps the most recent session as JSON under the key LAST_SESSION in a key-value store, using the
 * serializer in both directions. read and write are synchronized on the store object, so calls on
 * one instance never overlap.
 */
package com.albenix.sleepstylezh.services.session;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;

import com.google.common.base.Optional;

public class LastSessionStore implements ReadWriteStore<LastSession> {

    private final KeyValueStore preferences;
    private final LastSessionSerializer serializer;

    public LastSessionStore(KeyValueStore preferences, LastSessionSerializer serializer) {

        this.preferences = preferences;
        this.serializer = serializer;
    }

    @Override
    public synchronized Optional<LastSession> read() {

        final String json = preferences.get("LAST_SESSION");
        if (json == null) {
            return Optional.absent();
        }
        // Malformed stored JSON is not turned into absent; the IllegalStateException from the
        // serializer reaches the caller.
        return Optional.fromNullable(serializer.deserialize(json));
    }

    @Override
    public synchronized void write(LastSession data) {

        final String json = serializer.serialize(data);
        preferences.put("LAST_SESSION", json);
    }
}
