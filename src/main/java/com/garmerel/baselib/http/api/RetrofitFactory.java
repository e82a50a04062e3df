/*
 * Builds Retrofit instances in two setups that share AppConfig's base URL, timeouts and the
 * RxJava2 call adapter. createRetrofit can add a disk cache, gives its signing, verbose logging
 * and retry interceptors one shared Token, and decodes bodies with ApiGsonConverterFactory, which
 * checks the errcode envelope. createRetrofitWithAuth adds headers from SignParams, logs simply,
 * and uses the plain GsonConverterFactory.
 */
package com.garmerel.baselib.http.api;

import com.google.gson.Gson;
import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.crypto.RandomUtils;
import com.garmerel.baselib.http.gson.ApiGsonConverterFactory;
import com.garmerel.baselib.http.interceptor.AuthHeaderInterceptor;
import com.garmerel.baselib.http.interceptor.CacheControlInterceptor;
import com.garmerel.baselib.http.interceptor.RetryInterceptor;
import com.garmerel.baselib.http.interceptor.SignInterceptor;
import com.garmerel.baselib.http.interceptor.SimpleLogInterceptor;
import com.garmerel.baselib.http.interceptor.VerboseLogInterceptor;
import com.garmerel.baselib.http.sign.SignParams;
import com.garmerel.baselib.http.sign.Token;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory for Retrofit instances.
 */
public class RetrofitFactory {

    /**
     * Create a Retrofit instance with the signing, logging and retry interceptors.
     *
     * @param enableCache whether to enable the HTTP disk cache
     * @param errorListener callback for API errors
     * @param maxRetries how often the retry interceptor sends a failed request again
     */
    public static Retrofit createRetrofit(boolean enableCache, ApiErrorCallback errorListener, int maxRetries) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (enableCache) {
            File cacheFile = new File(AppConfig.getHttpCacheDir());
            // Cache size limit is 10 * 1024 * 1024 = 10,485,760 bytes; the cache interceptor is
            // added first, so it runs before the others, since OkHttp runs interceptors in the
            // order added.
            Cache cache = new Cache(cacheFile, 10 * 1024 * 1024);
            builder.addInterceptor(new CacheControlInterceptor()).cache(cache);
        }

        // Random key shared by the interceptors below
        String randomKey = RandomUtils.randomHex(16);
        // A new key and Token are made on every call, so each Retrofit instance has its own,
        // shared by the three interceptors built here.
        Token token = new Token(randomKey);

        // RetryInterceptor is added last, so it sits nearest the network and handles requests
        // after signing and logging. errorListener reaches only RetryInterceptor; envelope errors
        // found during conversion go to the application's callback instead.
        final OkHttpClient client = builder
                .addInterceptor(new SignInterceptor(token))
                .addInterceptor(new VerboseLogInterceptor(token))
                .addInterceptor(new RetryInterceptor(errorListener, maxRetries, token))
                .connectTimeout(AppConfig.sConnectTimeout, TimeUnit.SECONDS)
                .readTimeout(AppConfig.sReadTimeout, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.sWriteTimeout, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(AppConfig.sBaseUrl)
                .addConverterFactory(ApiGsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Create a Retrofit instance whose requests pass through the AuthHeaderInterceptor.
     */
    public static Retrofit createRetrofitWithAuth(SignParams signParams) {
        // Unlike createRetrofit, this client has no disk cache and no Token, and RetryInterceptor
        // gets no arguments.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(signParams))
                .addInterceptor(new SimpleLogInterceptor())
                .addInterceptor(new RetryInterceptor())
                .connectTimeout(AppConfig.sConnectTimeout, TimeUnit.SECONDS)
                .readTimeout(AppConfig.sReadTimeout, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.sWriteTimeout, TimeUnit.SECONDS)
                .build();
        // The standard Gson converter parses responses as they are, without the errcode or
        // empty-data checks.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.sBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }
}
