/*
 * Holds the methods that assemble the HTTP stack: an AuthInterceptor over the token store, a
 * ConverterRegistry wrapped in a ConverterFactoryAdapter, an OkHttpClient with authenticator,
 * interceptors and a cookie jar, and a Retrofit instance that ties client, converter and callback
 * executor together. The Provider classes in this package call these methods. The OkHttpClient and
 * the adapter have to exist before provideRetrofit can run.
 */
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

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ApiModule {


    AuthInterceptor provideApiInterceptor(ReadWriteStore<AuthToken> tokenStore){
        return new AuthInterceptor(tokenStore);
    }

    ConverterSource provideApiClient(ConverterSet converterSet, ConverterSubset tokenConverter) {
        return new ConverterRegistry(converterSet, tokenConverter);

    }

    ConverterFactoryAdapter provideApiAdapter(ConverterSource client){
        return new ConverterFactoryAdapter(client);
    }

    OkHttpClient provideOkHttpClient(TokenAuthenticator tokenAuthenticator, AuthInterceptor interceptor){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp consults the authenticator when a response asks for authentication, separately
        // from the interceptor chain.
        builder.authenticator(tokenAuthenticator);
        // Application interceptors run in the order they are added, so the auth interceptor
        // handles each request before CloudUrlInterceptor.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new CloudUrlInterceptor());

        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL keeps cookies from any host, and this manager belongs to this one client
        // alone.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieManager);
        builder.cookieJar(cookieJar);

        // Timeouts of 30 seconds each
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        return builder.build();

    }

    retrofit2.Retrofit provideRetrofit(OkHttpClient httpClient, ConverterFactoryAdapter adapter, ExecutorService executorService){
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Base URL of the API
        builder.baseUrl("https://api.example/");
        builder.client(httpClient);
        // Retrofit delivers asynchronous callbacks on this executor instead of its platform
        // default.
        builder.callbackExecutor(executorService);
        builder.addConverterFactory(adapter);
        // Lets service interfaces return Guava ListenableFuture values.
        builder.addCallAdapterFactory(retrofit2.adapter.guava.GuavaCallAdapterFactory.create());
        retrofit2.Retrofit retrofitApi = builder.build();

        return retrofitApi;
    }

    TokenResponseConverter provideConverterFactory(){
        // Each call builds a new converter bound to a new SystemClock.
        return new TokenResponseConverter(new SystemClock());
    }

}
