/*
 * OkHttp interceptor that can redirect requests to a local or test server chosen at run time,
 * replacing scheme, host and port while the rest of the request is left intact.
 */
package com.albenix.sleepstylezh.di.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the coded cloud hosts (all under ".example") to the server named by the system property
 * sleepstylezh.cloud.url (e.g. http://127.0.0.1:8080), keeping path and query. Unset, requests go out unchanged.
 */
public class CloudUrlInterceptor implements Interceptor {
    public static final String PROPERTY = "sleepstylezh.cloud.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so setting or clearing it takes effect on the
        // next call; a value HttpUrl cannot parse gives null and disables the rewrite.
        HttpUrl target = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (target != null && request.url().host().endsWith(".example")) {
            // HttpUrl reports the scheme's default port when the target names none, so an https
            // target without a port sends to port 443.
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
