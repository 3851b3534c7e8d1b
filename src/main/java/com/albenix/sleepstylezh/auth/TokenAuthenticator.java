/*
 * Answers OkHttp authentication challenges by resending the failed request with a Bearer token. It
 * prefers the token in the token store; without one, it builds credentials from the stored
 * account's phone number and the stored password. Returning null tells OkHttp to stop retrying and
 * hand the failed response to the caller. That happens once too many attempts have been made or
 * when no credentials can be built.
 */
package com.albenix.sleepstylezh.auth;

import android.util.Log;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.google.common.base.Optional;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;

public class TokenAuthenticator implements Authenticator {
    ReadableStore<AccountRecord> accountProvider;
    ReadWriteStore<PasswordHolder> passwordStore;
    ReadWriteStore<AuthToken> tokenStore;

    public TokenAuthenticator(ReadableStore<AccountRecord> accountProvider, ReadWriteStore<PasswordHolder> passwordStore, ReadWriteStore<AuthToken> tokenStore) {
        this.accountProvider = accountProvider;
        this.passwordStore = passwordStore;
        this.tokenStore = tokenStore;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Optional<AuthToken> credsOptional;
        AuthToken credentials;

        if(response.code() == 401) {
            try {
                // The URL logging sits in a try block. An IllegalStateException is swallowed only
                // when its message contains the given text; any other one propagates.
                Log.d("TokenAuthenticator", "401 response. Server URL: " + response.request().url());
            }
            catch(IllegalStateException ise) {
                if(!ise.getMessage().contains("Default FirebaseApp is not initialized in this process")) {
                    throw ise;
                }
            }
        }

        // A stored token is reused within the same retry limit as a built one; past it the
        // branch below returns null.
        credsOptional = tokenStore.read();
        // Example: the first 401 has no prior response, so the count is 1. A retry that fails
        // again counts 2, and a third failure counts 3 and ends the retries.
        if(credsOptional.isPresent() && countPriorResponses(response) <= 2) {
            credentials = credsOptional.get();
        } else {
            if(countPriorResponses(response) > 2) {
                return null;
            }

            credentials = buildCredentials();
            if (credentials == null) {
                return null;
            }
        }

        Request.Builder requestBuilder =  response.request().newBuilder();
        requestBuilder.removeHeader("Authorization");
        requestBuilder.addHeader("Authorization", "Bearer " + credentials.getAccessToken());
        return requestBuilder.build();
    }

    /**
     * Counts this response plus each earlier one reached through priorResponse().
     */
    private int countPriorResponses(Response response) {
        // Starts at 1 for the response itself, so a response with two prior ones gives 3.
        int result = 1;
        response = response.priorResponse();
        while(response != null) {
            result++;
            response = response.priorResponse();
        }

        return result;
    }

    public AuthToken buildCredentials() {
        Optional<AccountRecord> account = accountProvider.read();
        Optional<PasswordHolder> optPassword = passwordStore.read();

        // Both account and password are needed; missing either yields null, which makes
        // authenticate give up.
        if(!account.isPresent() || !optPassword.isPresent()) {
            return null;
        }

        String accountPhone = account.get().getAccount().getPhoneNumber();
        String password = optPassword.get().toString();

        return createToken(accountPhone, password);
    }

    /**
     * Whatever this returns goes straight back to authenticate, where a null result stops the
     * retry.
     */
    public AuthToken createToken(String accountPhone, String password) {
        return null;
    }
}
