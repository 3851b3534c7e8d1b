/*
 * Adds the stored access token to every outgoing OkHttp request as a Bearer Authorization header.
 * The token is read from the store on each call, so a token written later applies to the next
 * request. With no token, the request goes out unchanged.
 */
package com.albenix.sleepstylezh.auth;

import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.google.common.base.Optional;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor that sets the Authorization header
 */
public class AuthInterceptor implements Interceptor {

    private final ReadWriteStore<AuthToken> tokenStore;

    public AuthInterceptor(ReadWriteStore<AuthToken> tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Optional<AuthToken> token = tokenStore.read();
        if (token.isPresent()) {
            Request.Builder requestBuilder = request.newBuilder();
            // Removing first leaves exactly one Authorization header, replacing any that the
            // caller set.
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer " + token.get().getAccessToken());
            request = requestBuilder.build();
        }

        return chain.proceed(request);
    }
}
