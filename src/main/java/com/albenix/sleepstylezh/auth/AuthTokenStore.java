/*
 * Holds at most one AuthToken in memory, with reads and writes synchronized on the instance.
 */
package com.albenix.sleepstylezh.auth;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.google.common.base.Optional;

public class AuthTokenStore implements ReadWriteStore<AuthToken> {
    private AuthToken authToken;

    public AuthTokenStore() {
    }

    @Override
    public synchronized Optional<AuthToken> read() {
        // A write of null clears the token, so read then reports absent.
        return Optional.fromNullable(authToken);
    }

    @Override
    public synchronized void write(AuthToken authToken) {
        this.authToken = authToken;
    }
}
