package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.auth.AuthInterceptor;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.auth.TokenAuthenticator;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.i.settings.SystemClock;
import com.albenix.sleepstylezh.api.converter.ConverterFactoryAdapter;
import com.albenix.sleepstylezh.api.converter.ConverterRegistry;
import com.albenix.sleepstylezh.api.converter.ConverterSet;
import com.albenix.sleepstylezh.api.converter.ConverterSource;
import com.albenix.sleepstylezh.api.converter.ConverterSubset;
import com.albenix.sleepstylezh.api.converter.TokenResponseConverter;

import h.v;
import h.y;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ApiModule {


    /**
     * The interceptor receives the token store itself, not a token already read from it.
     */
    AuthInterceptor provideApiInterceptor(ReadWriteStore<AuthToken> tokenStore){
        return new AuthInterceptor(tokenStore);
    }

    /**
     * converterSet and tokenConverter are passed to the registry in this order.
     */
    ConverterSource provideApiClient(ConverterSet converterSet, ConverterSubset tokenConverter) {
        return new ConverterRegistry(converterSet, tokenConverter);

    }

    ConverterFactoryAdapter provideApiAdapter(ConverterSource client){
        return new ConverterFactoryAdapter(client);
    }

    y provideOkHttpClient(TokenAuthenticator tokenAuthenticator, AuthInterceptor interceptor){
        y.b_2 builder = new y.b_2();
        builder.b(tokenAuthenticator);
        builder.a(interceptor);

        // Each client gets its own CookieManager, and it is never set as the JVM-wide default.
        // Cookies therefore stay within this client.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        v cookieJar = new v(cookieManager);
        builder.f(cookieJar);

        // Timeouts of 30 seconds each
        builder.e(30, TimeUnit.SECONDS);
        builder.g(30, TimeUnit.SECONDS);
        builder.h(30, TimeUnit.SECONDS);

        // Each call builds a separate client with its own cookie store. Sharing cookies between
        // two clients requires using the same instance.
        return builder.c();

    }

    k.n provideRetrofit(y httpClient, ConverterFactoryAdapter adapter, ExecutorService executorService){
        k.n.b_2 builder = new k.n.b_2();
        // Base URL of the API
        builder.c("https://api.example/");
        builder.h(httpClient);
        builder.g(executorService);
        builder.b(adapter);
        builder.a(k.q.a.a_2.d());
        k.n retrofitApi = builder.e();

        return retrofitApi;
    }

    TokenResponseConverter provideConverterFactory(){
        // Each converter gets its own new SystemClock instance.
        return new TokenResponseConverter(new SystemClock());
    }

}
